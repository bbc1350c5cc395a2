/*
 * Lists stored GeminiMessage prompts by their text, each with an icon that opens a popup menu with
 * edit and delete entries. Diffing goes through the M_2 base using a DiffUtil callback keyed on
 * message id. Choosing edit starts GeminiAddTextPromptActivity with the prompt's id and text as
 * extras, using the context passed to the constructor.
 */
package app.lists;

import app.binding.ItemImageTextBinding;

import app.gemini.GeminiMessage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.GeminiAddTextPromptActivity;
import com.mibemex.whatsauto.R;

import A0.M_2;

public class ItemMenuAdapter extends M_2<GeminiMessage, ItemMenuAdapter.ItemMenuViewHolder>  {

    private Context context;

    private static DiffUtil.ItemCallback<GeminiMessage> diffCallback = new DiffUtil.ItemCallback<GeminiMessage>() {
        @Override
        public boolean areItemsTheSame(@NonNull GeminiMessage oldItem, @NonNull GeminiMessage newItem) {
            // Rows match by id, so an edited prompt keeps its row, and only its contents are then
            // compared with equals.
            return oldItem.getId()==(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull GeminiMessage oldItem, @NonNull GeminiMessage newItem) {
            return oldItem.equals(newItem);
        }
    };

    public ItemMenuAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ItemMenuViewHolder holder, int position) {
        GeminiMessage item = N(position);
        holder.binding.titleText.setText(item.getText());
    }

    @Override
    public ItemMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageTextBinding dataBinding = ItemImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemMenuViewHolder(dataBinding);
    }

    public class ItemMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        private PopupMenu popupMenu;

        public ItemImageTextBinding binding;

        public ItemMenuViewHolder(ItemImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupMenu();
        }

        private void setupMenu() {
            binding.iconImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId()==binding.iconImage.getId()) {
                // The popup is built the first time the icon is tapped and then kept by the
                // holder, so later taps only show it again. Because holders are recycled, the same
                // menu serves whichever message the holder shows at that time.
                if (popupMenu==null) {
                    popupMenu = new PopupMenu(v.getContext(), v);
                    popupMenu.getMenuInflater().inflate(R.menu.item_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(this);
                }
                popupMenu.show();
            }
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            int itemId = item.getItemId();
            if (itemId==R.id.delete) {
                GeminiMessage message = N(o());
                String text = message.getText();

            } else if (itemId==R.id.edit) {
                // The message is looked up when the menu entry is chosen, not when the popup was
                // opened.
                GeminiMessage message = N(o());
                Intent intent = new Intent(context, GeminiAddTextPromptActivity.class);
                intent.putExtra(GeminiAddTextPromptActivity.EXTRA_PROMPT_ID, message.getId());
                intent.putExtra(Intent.EXTRA_TEXT, message.getText());
                context.startActivity(intent);
            }

            // Returning false tells the PopupMenu that the click was not consumed.
            return false;
        }
    }
}
