/*
 * Shows paged keyword replies as two-line rows, keyword above reply text. The diff callback
 * matches rows by id and compares their contents with equals, so paging updates only rows that
 * changed. A tap opens KeywordReplyCreateActivity with the reply's fields as extras; a long press
 * only shows a hint toast.
 */
package app.lists;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DualTextBinding;
import app.model.CustomReply;

import com.mibemex.whatsauto.KeywordReplyCreateActivity;
import com.mibemex.whatsauto.R;

public class KeywordReplyAdapter extends PagingDataAdapter<CustomReply, KeywordReplyAdapter.KeywordViewHolder> {

    private Context context;
    /**
     * Static, so every adapter instance shares one callback: items are the same when ids match,
     * contents are the same when equals holds.
     */
    private static DiffUtil.ItemCallback<CustomReply> diffCallback = new DiffUtil.ItemCallback<CustomReply>() {
        @Override
        public boolean areContentsTheSame(CustomReply oldItem, CustomReply newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(CustomReply oldItem, CustomReply newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public KeywordReplyAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DualTextBinding binding = DualTextBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new KeywordViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        CustomReply reply = getItem(position);
        holder.binding.title.setText(reply.getKeyword());
        holder.binding.subtitle.setText(reply.getReply());
    }


    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        private DualTextBinding binding;

        public KeywordViewHolder(DualTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Listeners are attached once per holder and look up the item at click time, so a
            // recycled holder acts on whatever row it currently shows.
            bindListeners();
        }

        private void bindListeners(){
            binding.row.setOnClickListener(this::onItemClick);
            binding.row.setOnLongClickListener(this::onItemLongPress);
        }

        private void onItemClick(View view){
            // The item is fetched by layout position when clicked; a null item, such as a
            // placeholder that is not yet loaded, starts nothing.
            CustomReply customReply = KeywordReplyAdapter.this.getItem(getLayoutPosition());
            if(customReply != null){
                Intent intent = new Intent(view.getContext(), KeywordReplyCreateActivity.class);
                intent.putExtra(KeywordReplyCreateActivity.EXTRA_ID, customReply.getId());
                intent.putExtra(KeywordReplyCreateActivity.EXTRA_KEYWORD, customReply.getKeyword());
                intent.putExtra(KeywordReplyCreateActivity.EXTRA_REPLY, customReply.getReply());
                // The flag is passed as a boolean that is true only when the stored value is
                // exactly 1.
                intent.putExtra(KeywordReplyCreateActivity.EXTRA_FLAG, customReply.getFlag() == 1);
                intent.putExtra(KeywordReplyCreateActivity.EXTRA_DATA, customReply.getData());
                view.getContext().startActivity(intent);
            }
        }

        private boolean onItemLongPress(View view){
            Toast.makeText(context, R.string.long_press_to_remove, Toast.LENGTH_LONG).show();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }
}
