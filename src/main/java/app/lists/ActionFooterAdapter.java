/*
 * Shows a single fixed footer row, inflated from the image-and-text item layout, and reports taps
 * on it through the ActionListener passed to the constructor. Binding does nothing, so the row
 * shows whatever the layout itself holds.
 */
package app.lists;

import app.binding.ImageTextItemBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

public class ActionFooterAdapter extends RecyclerView.Adapter<ActionFooterAdapter.ActionViewHolder> {

    public ActionFooterAdapter(ActionFooterAdapter.ActionListener listener) {
        this.listener = listener;
    }

    /**
     * May be null, in which case taps are ignored.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onAction();
    }

    public class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageTextItemBinding binding;

        public ActionViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The holder listens on the root view, so the root itself is the view that onClick
            // receives.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The action fires only when the root view carries the id content. A root with any
            // other id makes taps do nothing.
            if (v.getId() == R.id.content) {
                if (listener != null) listener.onAction();
            }
        }
    }

    @Override
    public ActionFooterAdapter.ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextItemBinding binding = ImageTextItemBinding.inflateInto(LayoutInflater.from(parent.getContext()), parent, false);
        return new ActionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ActionFooterAdapter.ActionViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always exactly one footer row.
        return 1;
    }
}
