/*
 * Lists paged AI prompt texts, each with an image that opens an edit/delete menu. Edit starts
 * AIAddTextPromptActivity with the prompt's text and id as extras. Delete removes the prompt
 * through the Database2 AI DAO on an IO thread. Paging diffs rows by id, then by equals.
 */
package app.lists;

import app.binding.ImageTextBinding;
import model.AiMessage;

import androidx.paging.PagingDataAdapter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.AIAddTextPromptActivity;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

public class PromptListAdapter extends PagingDataAdapter<AiMessage, PromptListAdapter.PromptViewHolder> {

    private static DiffUtil.ItemCallback<AiMessage> diffCallback = new DiffUtil.ItemCallback<AiMessage>() {
        @Override
        public boolean areItemsTheSame(AiMessage oldItem, AiMessage newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(AiMessage oldItem, AiMessage newItem) {
            return oldItem.equals(newItem);
        }
    };
    private Context context;
    /**
     * One database handle, taken from Database2.getInstance at construction and shared by all
     * rows.
     */
    private Database2 database;

    public PromptListAdapter(Context context) {
        super(diffCallback);
        this.context = context;
        this.database = Database2.getInstance(context);
    }

    @Override
    public PromptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageTextBinding binding = ImageTextBinding.inflateInto(LayoutInflater.from(parent.getContext()), parent, false);
        return new PromptViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PromptViewHolder holder, int position) {
        AiMessage message = getItem(position);
        // Only the text is bound here. The menu looks the item up again at tap time.
        holder.binding.textView.setText(message.getText());
    }

    public class PromptViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        private PopupMenu menu;
        ImageTextBinding binding;

        public PromptViewHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClickListener();
        }

        private void bindClickListener() {
            // Only the image view gets the click, so the menu opens only when that view's id is
            // message_image.
            binding.imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.message_image) {
                // The popup is built on the first tap and kept on the holder, so later taps on
                // that row reuse it. It stays anchored to that row's image view.
                if (menu == null) {
                    menu = new PopupMenu(itemView.getContext(), v);
                    menu.getMenuInflater().inflate(R.menu.prompt_menu, menu.getMenu());
                    menu.setOnMenuItemClickListener(this);
                }

                menu.show();
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Uses the row's current position, so the menu acts on the item the row shows now
            // rather than the one it held when the menu was built.
            AiMessage aiMessage = getItem(getBindingAdapterPosition());
            int id = item.getItemId();
            if (id == R.id.menu_edit) {
                int promptId = aiMessage.getId();
                String text = aiMessage.getText();
                Intent intent = new Intent(context, AIAddTextPromptActivity.class);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                // The prompt's id travels with its text under the activity's EXTRA_PROMPT_ID key.
                intent.putExtra(AIAddTextPromptActivity.EXTRA_PROMPT_ID, promptId);
                context.startActivity(intent);
            } else if (id == R.id.menu_delete) {
                // The delete runs on the IO scheduler, and subscribe is given no callbacks.
                // Nothing here updates the list, so the row stays until the paged data changes.
                database.getAiDao().delete(aiMessage).subscribeOn(Schedulers.io()).subscribe();
            }

            // Returning false reports the menu click as not consumed.
            return false;
        }
    }
}
