/*
 * Pages menu-reply rows of three view types: type 1 header cards, type 2 numbered items with
 * buttons, and type 3 plain sub-items. Numbering treats the first headerIds.size() positions as
 * header rows, and headerSeen, set once a header row is bound, shifts how positions map to
 * displayed numbers and back. Holders route taps to add, navigate, share and a popup menu whose
 * entries edit, delete, move (swap two items and their children) or open the options screen.
 * Deletes go through DeleteClickListener and its runnables, which read this adapter's
 * package-private fields, and a static refresh subject lets other code make every subscribed
 * adapter reload.
 */
package app.lists;

import app.ui.LogUtil;
import app.ui.LifecycleDisposables;

import app.binding.ContentBinding;
import app.binding.ItemCardBinding3;
import app.binding.ButtonRowBinding;
import app.binding.CardItemBinding;

import app.dialogs.ShareDialog;
import app.dialogs.TextEntryDialog;
import app.dialogs.ProgressDialog2;

import app.model.ChatSessionEntity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.mibemex.whatsauto.CreateMenuReplyActivity;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.MenuReplyActivity;
import com.mibemex.whatsauto.MenuReplyMoreOptionsActivity;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.SubscriptionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class MenuReplyAdapter extends androidx.paging.PagingDataAdapter<ChatSessionEntity, MenuReplyAdapter.MenuViewHolder> {

    /**
     * Must be an Activity: the subscription dialog call and the delete runnables cast it.
     */
    Context context;
    FragmentManager fragmentManager;
    Database2 database;
    ExecutorService executor;
    /**
     * Only its size is used here, for numbering and the free-item limit; it is also forwarded to
     * child menu screens.
     */
    ArrayList<String> headerIds;
    /**
     * Null until the first delete; DeleteClickListener creates it and DeleteCompleteRunnable shows
     * and dismisses it.
     */
    ProgressDialog2 progressDialog;
    private String parentId;
    /**
     * Set to true when any type-1 row is bound and never reset; until then numbering adds one to
     * each position.
     */
    private boolean headerSeen = false;
    private LifecycleDisposables disposables;

    private static final androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatSessionEntity> diffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatSessionEntity>() {
        @Override
        public boolean areContentsTheSame(ChatSessionEntity oldItem, ChatSessionEntity newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(ChatSessionEntity oldItem, ChatSessionEntity newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };

    public MenuReplyAdapter(Context context, Database2 database, ExecutorService executor, FragmentManager fragmentManager, ArrayList<String> headerIds, String parentId, LifecycleDisposables disposables) {
        super(diffCallback);
        this.context = context;
        this.database = database;
        this.executor = executor;
        this.fragmentManager = fragmentManager;
        this.headerIds = headerIds;
        this.parentId = parentId;
        this.disposables = disposables;
        // Subscribing here means each adapter reloads whenever the shared subject emits, for as
        // long as the subscription held in disposables lives.
        subscribeRefresh();
    }


    /**
     * One holder class serves all three view types; only the binding for its own type is set and
     * the other two stay null. The holder is its own click and popup-menu listener.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener,
                    PopupMenu.OnMenuItemClickListener{

        ItemCardBinding3 headerBinding;
        ButtonRowBinding itemBinding;
        CardItemBinding subItemBinding;

        public MenuViewHolder(View itemView) {
            super(itemView);
        }

        public void bindHeader(ItemCardBinding3 binding){
            headerBinding = binding;
            binding.actionButton.setOnClickListener(this);
            headerBinding.leftIcon.setOnClickListener(this);
            headerBinding.rightIcon.setOnClickListener(this);
        }

        public void bindItem(ButtonRowBinding binding){
            itemBinding = binding;
            binding.button.setOnClickListener(this);
            itemBinding.secondButton.setOnClickListener(this);
            itemBinding.icon.setOnClickListener(this);
            itemBinding.closeIcon.setOnClickListener(this);
        }

        public void bindSubItem(CardItemBinding binding){
            subItemBinding = binding;
        }

        @Override
        public void onClick(View v) {

            if(v.getId() == R.id.options){
                PopupMenu popupMenu = new PopupMenu(context, v);
                int itemViewType = getItemViewType();
                popupMenu.getMenuInflater().inflate(R.menu.menu_popup, popupMenu.getMenu());
                // Only numbered type-2 rows can be moved, so every other row hides the move entry.
                if(itemViewType != 2){
                    popupMenu.getMenu().findItem(R.id.move).setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
            }

            if(v.getId() == R.id.button){
                // Counts non-header rows: with 2 header ids and 8 rows, 8 - 2 = 6 > 5, so a
                // non-premium user gets the subscription dialog instead of the add dialog.
                if(MenuReplyAdapter.this.getItemCount() - headerIds.size() > 5 && !HomeActivity.isPremium){
                    SubscriptionManager.getInstance(context).showSubscriptionDialog(context, (Activity) context);
                } else {
                    TextEntryDialog textEntryDialog = TextEntryDialog.newInstance(context
                            .getString(R.string.enter_title), MenuReplyActivity.ACTION_ADD, null, null);
                    textEntryDialog.show(fragmentManager ,"");
                }
            }

            if(v.getId() == R.id.navigate_to){
                // openMenuReply decides on the executor whether to open the existing sub-menu or
                // the create screen.
                ChatSessionEntity item = MenuReplyAdapter.this.getItem(getBindingAdapterPosition());
                openMenuReply(String.valueOf(item.getId()), item.getTitle());
            }

            if(v.getId() == R.id.share){
                ShareDialog shareDialog = ShareDialog.newInstanceWithImage(context.getString(R.string.share_message),
                        context.getString(R.string.share_custom_reply_caption), R.drawable.screenshot3);
                shareDialog.show(fragmentManager, null);
            }

        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {


            // Each case reads the item at the current binding position when the menu entry is
            // chosen, not when the popup opened.
            switch (item.getItemId()){
                case R.id.edit_item:
                    ChatSessionEntity item1 = MenuReplyAdapter.this.getItem(getBindingAdapterPosition());
                    showEditDialog(item1);
                    break;
                case R.id.delete_item:
                    ChatSessionEntity item2 = MenuReplyAdapter.this.getItem(getBindingAdapterPosition());
                    showDeleteDialog(item2);
                    break;
                case R.id.move:
                    ChatSessionEntity item4 = MenuReplyAdapter.this.getItem(getBindingAdapterPosition());
                    showMoveDialog(item4);
                    break;
                case R.id.options:
                    ChatSessionEntity item3 = MenuReplyAdapter.this.getItem(getBindingAdapterPosition());
                    Intent intent = new Intent(context, MenuReplyMoreOptionsActivity.class);
                    int position = getBindingAdapterPosition();
                    // For example 2 header ids and position 4 give the title "2. Title"; position
                    // 2 gives 0, so the plain title is sent.
                    position = Math.abs(headerIds.size() - position);
                    String title = item3.getTitle();
                    intent.putExtra(MenuReplyMoreOptionsActivity.EXTRA_TITLE, position == 0 ? title : String.format("%s. %s", position, title));
                    intent.putExtra(MenuReplyMoreOptionsActivity.EXTRA_ID, String.valueOf(item3.getId()));
                    context.startActivity(intent);
                    break;
            }

            // Returns false, reporting the menu click as not consumed.
            return false;
        }


        /**
         * Lets the user pick a new displayed number for an item, then swaps the item's fields and
         * children with the item at that number.
         */
        private void showMoveDialog(ChatSessionEntity item){
            int id = item.getId();
            String title = item.getTitle();
            int position = getBindingAdapterPosition();
            // A one-element array lets the listeners below change the pick, since they can only
            // capture effectively final locals; -1 means nothing has been picked.
            final int[] selected = {-1};
            if(!headerSeen){
                position++;
            }
            // Same mapping as onBindViewHolder: with headerSeen true and 2 header ids, position 3
            // shows as number 1.
            if(headerIds.size() != 0){
                position -= headerIds.size();
            }


            BottomSheetDialog dialog
                    = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            ContentBinding binding = ContentBinding.inflate(LayoutInflater.from(context));
            binding.subtitle.setText(title);
            binding.title.setText(String.format("%s. ", String.valueOf(position)));

            // For example 6 rows, 2 header ids and headerSeen true offer 3 numbers in the picker.
            int totalSize = MenuReplyAdapter.this.getItemCount() - headerIds.size();
            if(headerSeen)
                --totalSize;

            // The list is a third of the screen height in pixels.
            int dialogItem = context.getResources().getDisplayMetrics().heightPixels;
            dialogItem /= 3;
            binding.list.getLayoutParams().height = dialogItem;

            NumberPickerAdapter adapter = new NumberPickerAdapter(context, totalSize, position - 1);
            binding.list.setLayoutManager(new LinearLayoutManager(context));
            binding.list.setAdapter(adapter);
            binding.list.scrollToPosition(position - 1);
            dialog.setContentView(binding.getRoot());
            adapter.setListener(new NumberPickerAdapter.OnNumberSelectedListener() {
                @Override
                public void onSelected(int c) {
                    selected[0] = c;
                    binding.title.setText(String.format("%s. ", String.valueOf(selected[0])));
                }
            });

            binding.secondaryButton.setOnClickListener(v -> {
                // Nothing picked is rejected before the mapping, which would turn -1 into a valid
                // index once header ids are present.
                if(selected[0] < 0){
                    Toast.makeText(context, R.string.incorrect_menu_reply_index, Toast.LENGTH_LONG).show();
                    return;
                }
                // Inverse of the numbering: with 2 header ids and headerSeen true, picking 1 gives
                // 1 + 2 - 1 + 1 = 3, the position that displays as 1.
                selected[0] = selected[0] + headerIds.size() - 1;
                if(headerSeen)
                    selected[0] += 1;
                // A pick that still maps below zero is rejected with the same toast.
                if(selected[0] < 0){
                    Toast.makeText(context, R.string.incorrect_menu_reply_index, Toast.LENGTH_LONG).show();
                } else {
                    ChatSessionEntity currentItem = MenuReplyAdapter.this.getItem(selected[0]);
                    // A null target row or the item itself is not swapped; the dialog just closes.
                    if(currentItem != null && currentItem.getId() != id){
                        // The copy keeps the item's values because the first copyItemFields call
                        // overwrites them before currentItem receives them.
                        ChatSessionEntity temp = item.copy();
                        copyItemFields(item, currentItem);
                        copyItemFields(currentItem, temp);
                        // Both rows keep their ids, so each update writes the other row's flag,
                        // type, parent id and title under its own id.
                        database.getLastReplyMenuDao().update(item);
                        database.getLastReplyMenuDao().update(currentItem);
                        MenuReplyAdapter.this.notifyItemChanged(getBindingAdapterPosition());
                        MenuReplyAdapter.this.notifyItemChanged(selected[0]);
                        // Swap the children of both items, using "0" as a temporary parent id
                        database.getLastReplyMenuDao().updateTitle(String.valueOf(item.getId()), "0").blockingAwait();
                        // blockingAwait makes each rename finish before the next starts; without
                        // parking the first set under "0", this step would also catch rows already
                        // moved under the other id.
                        database.getLastReplyMenuDao().updateTitle(String.valueOf(currentItem.getId()), String.valueOf(item.getId())).blockingAwait();
                        database.getLastReplyMenuDao().updateTitle("0", String.valueOf(currentItem.getId())).blockingAwait();
                    } else {
                        dialog.dismiss();
                        LogUtil.log(context, true, "Same sub-menu trying to swap");
                    }
                    dialog.dismiss();
                }
            });

            binding.primaryButton.setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();

        }

        /**
         * The id is not copied, so a swap exchanges content between two fixed ids.
         */
        private void copyItemFields(ChatSessionEntity target, ChatSessionEntity source) {
            target.setFlag(source.getFlag());
            target.setType(source.getType());
            target.setParentId(source.getParentId());
            target.setTitle(source.getTitle());
        }

        /**
         * Counts the children of id on the executor: items with children open MenuReplyActivity
         * with headerIds forwarded, others open CreateMenuReplyActivity with the same id and
         * title.
         */
        private void openMenuReply(String id, String title){
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if(database.getLastReplyMenuDao().countRows(id) > 0){
                        Intent intent = new Intent(context, MenuReplyActivity.class);
                        intent.putExtra(MenuReplyActivity.EXTRA_PARENT_ID, id);
                        intent.putExtra(MenuReplyActivity.EXTRA_TITLE, title);
                        intent.putStringArrayListExtra(MenuReplyActivity.EXTRA_HEADER_IDS, headerIds);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CreateMenuReplyActivity.class);
                        intent.putExtra(CreateMenuReplyActivity.EXTRA_PARENT_ID, id);
                        intent.putExtra(CreateMenuReplyActivity.EXTRA_TITLE, title);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * The view type is the item's own type field, which onCreateViewHolder maps to a layout.
     */
    @Override
    public int getItemViewType(int position) {
        ChatSessionEntity item = getItem(position);
        return item.getType();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        ChatSessionEntity item = getItem(position);
            // Type-3 rows show only a title and have no click listeners.
            if(item.getType() == 3) {
                holder.subItemBinding.title.setText(item.getTitle());
            } else {

                if(item.getType() == 1) {
                    holder.headerBinding.titleText.setText(item.getTitle());
                    // Flag 1 shows the header's right icon here and an item's close icon below;
                    // the item row uses INVISIBLE so it keeps its space.
                    holder.headerBinding.rightIcon.setVisibility(item.getFlag() == 1 ? View.VISIBLE : View.GONE);
                    // The info layout is shown only on the last row of the list.
                    if(position == getItemCount() - 1){
                        holder.headerBinding.infoLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.headerBinding.infoLayout.setVisibility(View.GONE);
                    }
                    // Set during binding, so item rows bound before any header number one higher.
                    headerSeen = true;
                } else if(item.getType() == 2) {
                    // Displayed number skips the header rows
                    int number = headerIds.size() == 0 ? position : (position - headerIds.size());
                    // For example 2 header ids, headerSeen true and position 3 give 1; with no
                    // header ids and no header bound yet, position 0 also gives 1.
                    number = headerSeen ? number : number + 1;
                    holder.itemBinding.title.setText(String.format("%s. %s", number, item.getTitle()));
                    holder.itemBinding.closeIcon.setVisibility(item.getFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
                    if(position == getItemCount() - 1){
                        holder.itemBinding.firstRow.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemBinding.firstRow.setVisibility(View.GONE);
                    }

                }
            }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than 1, 2 or 3.
        MenuViewHolder holder = null;

        if(viewType == 1){
            ItemCardBinding3 binding = ItemCardBinding3.inflate(LayoutInflater.from(context), parent, false);
            holder = new MenuViewHolder(binding.getRoot());
            holder.bindHeader(binding);
        } else if(viewType == 2) {
            ButtonRowBinding binding = ButtonRowBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new MenuViewHolder(binding.getRoot());
            holder.bindItem(binding);
        } else if(viewType == 3){
            CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(context), parent, false);
            holder = new MenuViewHolder(binding.getRoot());
            holder.bindSubItem(binding);
        }

        return holder;
    }


    /**
     * Static, so one subject is shared by every adapter instance; getRefreshSubject creates it on
     * first access.
     */
    private static io.reactivex.rxjava3.subjects.PublishSubject<Boolean> refreshSubject;

    public static io.reactivex.rxjava3.subjects.PublishSubject<Boolean> getRefreshSubject(){
        if (refreshSubject == null) {
            refreshSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        }
        return refreshSubject;
    }

    /**
     * The emitted value is ignored; any emission reloads the list.
     */
    private void onRefreshSignal(Boolean aBoolean) {
        refresh();
    }

    private void subscribeRefresh() {
        disposables.addDisposable(
                getRefreshSubject()
                        .subscribe(this::onRefreshSignal)
        );
    }

    /**
     * Opens the title dialog in edit mode, pre-filled with the current title and carrying the item
     * id as a string.
     */
    private void showEditDialog(ChatSessionEntity item){
        TextEntryDialog textEntryDialog = TextEntryDialog
                .newInstance(context.getString(R.string.edit), MenuReplyActivity.ACTION_EDIT,
                        item.getTitle(),
                        String.valueOf(item.getId()));
        textEntryDialog.show(fragmentManager, "");
    }

    private void showDeleteDialog(ChatSessionEntity item){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_WhatsAutoDialog);
        builder.setTitle(R.string.delete);
        String value  = context.getString(R.string.delete_item_confirmation);
        value = String.format("%s \"%s\"?", value, item.getTitle());
        // The message follows the same branches as DeleteCompleteRunnable: a top-level header
        // warns about deleting all sub-menus, any other header warns about its sub-menu, and other
        // rows get the generic confirmation with the quoted title.
        if(item.getParentId().equals("parent") && item.getType() == 1){
            value = context.getString(R.string.delete_all_submenu);
        } else if(item.getType() == 1) {
            value = context.getString(R.string.delete_submenu);
        }
        builder.setMessage(value);
        // The listener carries this adapter and the item; the negative button has no listener, so
        // it only closes the dialog.
        builder.setPositiveButton(R.string.material_dialog_positive_text, new DeleteClickListener(this, item));
        builder.setNegativeButton(R.string.material_dialog_negative_text, null);
        builder.show();
    }

    /**
     * Deletes the rows stored under id: type-1 rows are deleted alone, while type-2 rows are
     * deleted and their own children removed by recursing on their id, one level per nesting
     * depth. Rows of other types are left in place.
     */
    void deleteChildren(String id){
        List<ChatSessionEntity> children = database.getLastReplyMenuDao().getAllByKey(id);
        for(ChatSessionEntity child : children){
            if(child.getType() == 1){
                database.getLastReplyMenuDao().delete(child);
            } else if(child.getType() == 2){
                database.getLastReplyMenuDao().delete(child);
                deleteChildren(String.valueOf(child.getId()));
            }
        }
    }

}
