package app.lists;

import app.model.ItemViewModel;

import app.binding.AbstractSimpleBinding;

import A0.M_2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

/**
 * Simple list of items where each row shows its 1-based number.
 */
public class RowItemAdapter extends M_2<ItemViewModel, RowItemAdapter.RowItemViewHolder> {

    private static DiffUtil.ItemCallback<ItemViewModel> diffCallback = new DiffUtil.ItemCallback<ItemViewModel>() {
        @Override
        public boolean areItemsTheSame(ItemViewModel oldItem, ItemViewModel newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(ItemViewModel oldItem, ItemViewModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    public RowItemAdapter() {
        super(diffCallback);
    }

    @Override
    public RowItemAdapter.RowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractSimpleBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.abstract_string, parent, false);

        return new RowItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RowItemAdapter.RowItemViewHolder holder, int position) {
        // Items are numbered starting at 1
        N(position).setPosition(position + 1);
        holder.binding.setItem(N(position));
        // Pending bindings run now so the new number and item appear right away.
        holder.binding.o();
    }

    public class RowItemViewHolder extends RecyclerView.ViewHolder {
        AbstractSimpleBinding binding;

        public RowItemViewHolder(AbstractSimpleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
