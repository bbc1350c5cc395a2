/*
 * Supplies a single clickable footer row. A tap on the row is forwarded to an optional
 * ActionListener set through setCallback. The row has no data of its own, so binding does nothing.
 */
package app.lists;

import app.binding.ImageTextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FooterAdapter extends RecyclerView.Adapter<FooterAdapter.FooterViewHolder> {

    private ActionListener callback;

    @Override
    public void onBindViewHolder(FooterViewHolder holder, int position) {

    }

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextItemBinding binding = ImageTextItemBinding.inflateInto(LayoutInflater.from(parent.getContext()), parent, false);
        return new FooterViewHolder(binding);
    }

    /**
     * The listener can be set or replaced at any time, because clicks read the field when they
     * happen. While it is null, taps do nothing.
     */
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one footer row.
        return 1;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());

            binding.getRoot().setOnClickListener(v -> onFooterClick(v));
        }

        private void onFooterClick(View v) {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    public interface ActionListener {
        void onAction();
    }
}
