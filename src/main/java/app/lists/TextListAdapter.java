/*
 * Shows a list of strings in ItemIconBinding rows, reading directly from the list passed in.
 * addFirst inserts at the top and notifies a single insertion at index 0, so only the new row is
 * added and the rest shift down.
 */
package app.lists;

import app.binding.ItemIconBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {

    private List<String> items;
    public TextListAdapter(List<String> items)
    {
        // The list is kept by reference: it must be mutable for addFirst, and changes made
        // elsewhere need their own notify call.
        this.items = items;
    }
    public void addFirst(String item)
    {
        items.add(0, item);
        notifyItemInserted(0);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        String item = items.get(position);
        holder.binding.titleView.setText(item);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemIconBinding binding = ItemIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder
    {
        ItemIconBinding binding;
        public TextViewHolder(ItemIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
