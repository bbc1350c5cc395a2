/*
 * Shows exactly one icon-item row whose title is the text given to the constructor. The text
 * cannot be changed afterward.
 */
package app.lists;

import app.binding.ItemIconBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SingleTextAdapter extends RecyclerView.Adapter<SingleTextAdapter.SingleTextViewHolder> {

    private Context context;
    private String text;

    public SingleTextAdapter(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public SingleTextAdapter.SingleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, so the row takes that
        // context's theme.
        ItemIconBinding binding = ItemIconBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SingleTextViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SingleTextAdapter.SingleTextViewHolder holder, int position) {
        holder.binding.titleView.setText(text);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the text holds.
        return 1;
    }

    public class SingleTextViewHolder extends RecyclerView.ViewHolder {
        ItemIconBinding binding;

        public SingleTextViewHolder(ItemIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
