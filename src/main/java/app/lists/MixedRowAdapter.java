package app.lists;

import app.binding.AbstractDetailBinding;
import app.binding.AbstractSingleBinding;

import app.model.ItemViewModel;

import app.ui.ChatOpener;

import A0.M_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

/**
 * Shows two row layouts picked by each item's view type: 1 is the small row and 2 the detailed
 * row.
 */
public class MixedRowAdapter extends M_2<ItemViewModel, RecyclerView.ViewHolder> {

    private static DiffUtil.ItemCallback<ItemViewModel> diffCallback = new DiffUtil.ItemCallback<ItemViewModel>() {
        @Override
        public boolean areItemsTheSame(ItemViewModel oldItem, ItemViewModel newItem) {
            // Rows are matched by id with ==, so items must have distinct ids for moves and
            // updates to animate correctly.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(ItemViewModel oldItem, ItemViewModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    private Context context;

    public MixedRowAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 or 2 returns no holder, so items must only report those two
        // values.
        if (viewType == 2) {
            AbstractDetailBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.abstract_detail, parent, false);

            return new LargeRowViewHolder(binding);
        } else if (viewType == 1) {
            AbstractSingleBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.abstract_single, parent, false);

            return new SmallRowViewHolder(binding);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item, so the same value decides both which holder is
        // created and which branch binds it.
        return N(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ItemViewModel model = N(position);
            SmallRowViewHolder viewHolder = (SmallRowViewHolder) holder;
            viewHolder.binding.setItem(model);
            viewHolder.binding.o();
        } else if (getItemViewType(position) == 2) {
            ItemViewModel model = N(position);
            LargeRowViewHolder viewHolder = (LargeRowViewHolder) holder;
            viewHolder.binding.setItem(model);
            // A new opener is made on every bind of a detailed row, using the adapter's context.
            viewHolder.binding.setListener(new ChatOpener(context));
            // Bindings are run at once so the row is complete before it is measured.
            viewHolder.binding.o();
        }
    }

    private class SmallRowViewHolder extends RecyclerView.ViewHolder {
        AbstractSingleBinding binding;

        public SmallRowViewHolder(AbstractSingleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class LargeRowViewHolder extends RecyclerView.ViewHolder {
        AbstractDetailBinding binding;

        public LargeRowViewHolder(AbstractDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
