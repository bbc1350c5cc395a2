/*
 * Lists PairItem values through a data-binding layout, one row per entry of the list given to
 * setItems. Until a list is set the adapter reports no rows, and each bind hands the row's item to
 * its binding.
 */
package app.lists;

import app.binding.ImageTextDataBinding;
import app.items.PairItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import java.util.ArrayList;

public class DataItemAdapter extends RecyclerView.Adapter<DataItemAdapter.DataItemViewHolder> {

    /**
     * Null until setItems is called. The list is held by reference here, not copied.
     */
    private ArrayList<PairItem> items;

    @Override
    public DataItemAdapter.DataItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.image_text_data, parent, false);
        return new DataItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DataItemAdapter.DataItemViewHolder holder, int position) {
        holder.binding.setData(items.get(position));
        holder.binding.o();
    }

    public void setItems(ArrayList<PairItem> items) {
        this.items = items;
        o();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    public class DataItemViewHolder extends RecyclerView.ViewHolder {
        ImageTextDataBinding binding;

        public DataItemViewHolder(ImageTextDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
