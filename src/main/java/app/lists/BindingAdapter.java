/*
 * Binds BindingEntry items into media_item rows inflated through data binding. Each bind gives the
 * row its entry and a ChatOpener listener built from the adapter's context. Rows are compared for
 * list diffing by one shared static item callback.
 */
package app.lists;

import app.binding.MediaItemBinding;
import app.ui.ChatOpener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import app.model.BindingEntry;

public class BindingAdapter extends A0.M_2<BindingEntry, BindingAdapter.BindingViewHolder> {
    /**
     * Shared by every instance: a compares two entries with equals, while b compares only their
     * getId values.
     */
    private static final DiffUtil.ItemCallback<BindingEntry> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<BindingEntry>() {
                @Override
                public boolean a(BindingEntry oldItem, BindingEntry newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean b(BindingEntry oldItem, BindingEntry newItem) {
                    return oldItem.getId() == newItem.getId();
                }
            };
    private Context context;

    public BindingAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.binding.setItem(N(position));
        // A new ChatOpener is created on every bind, so rows never share a listener instance.
        holder.binding.setListener(new ChatOpener(context));
        holder.binding.o();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        MediaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.media_item, parent, false);
        return new BindingViewHolder(binding);
    }

    public class BindingViewHolder extends RecyclerView.ViewHolder {
        MediaItemBinding binding;

        public BindingViewHolder(MediaItemBinding binding) {
            super(binding.r());
            this.binding = binding;
        }
    }
}
