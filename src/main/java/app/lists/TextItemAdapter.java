/*
 * Lists paged DetailViewModel rows through a data-binding layout and caps one text view at the
 * line limit given to the constructor. Paging diffs rows by id, then by equals.
 */
package app.lists;

import app.binding.DetailBinding;
import model.DetailViewModel;

import androidx.paging.PagingDataAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

public class TextItemAdapter extends PagingDataAdapter<DetailViewModel, TextItemAdapter.TextItemViewHolder> {

    /**
     * Rows with the same id are the same row, and equals decides whether that row needs rebinding.
     */
    private static DiffUtil.ItemCallback<DetailViewModel> diffCallback = new DiffUtil.ItemCallback<DetailViewModel>() {
        @Override
        public boolean areItemsTheSame(DetailViewModel oldItem, DetailViewModel newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(DetailViewModel oldItem, DetailViewModel newItem) {
            return oldItem.equals(newItem);
        }
    };

    private boolean compact;

    public TextItemAdapter(int maxLines, boolean compact) {
        super(diffCallback);
        this.maxLines = maxLines;
        this.compact = compact;
    }

    /**
     * Applied on every bind, since a recycled row otherwise keeps whatever limit the layout or an
     * earlier bind left.
     */
    private int maxLines;

    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_statistics_reply_messages, parent, false);

        return new TextItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TextItemViewHolder holder, int position) {
        DetailViewModel model = getItem(position);
        holder.binding.setModel(getItem(position));
        // Set after the model and before executePendingBindings. With maxLines 2, for example, a
        // long text in label3 shows only two lines.
        holder.binding.label3.setMaxLines(maxLines);
        holder.binding.executePendingBindings();
    }

    public class TextItemViewHolder extends RecyclerView.ViewHolder {
        DetailBinding binding;

        public TextItemViewHolder(DetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs any pending bindings once at creation, before a model is set.
            binding.executePendingBindings();
        }
    }
}
