/*
 * Keeps an in-memory chat log that grows one entry at a time through addMessage, and stamps each
 * entry with the current clock time. The entry's type number, 1, 2 or 3, is also its view type:
 * getItemViewType returns it, onCreateViewHolder picks the matching layout and binding, and
 * onBindViewHolder sets the model on that same binding. Long-pressing any row copies its text to
 * the system clipboard and shows a centered toast.
 */
package app.lists;

import app.binding.AbstractHeaderBinding;
import app.binding.DetailBindingBase;
import app.binding.ItemBaseBinding;
import model.DetailItem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MessageLogAdapter extends RecyclerView.Adapter<MessageLogAdapter.MessageViewHolder> {

    private int selectedPosition = -1;
    private Context context;
    private ArrayList<DetailItem> entries;
    /**
     * Fetched once from the constructor's context and reused for every copy.
     */
    private ClipboardManager clipboard;

    public MessageLogAdapter(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
        this.clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Follows the device's 12/24-hour setting. For example, 14:05 becomes "14:05" in 24-hour mode
     * and "02:05 PM" otherwise, with the AM/PM marker taken from the default locale.
     */
    private String currentTime() {
        boolean is24Time = DateFormat.is24HourFormat(context);
        String chatTime = "";

        if (is24Time) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            Date d2 = new Date(System.currentTimeMillis());
            chatTime = sdf2.format(d2);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            Date d1 = new Date(System.currentTimeMillis());
            String time = sdf.format(d1);
            chatTime = time;
        }

        return chatTime;
    }

    /**
     * Appends one entry at the end and notifies just that insertion. With two entries already
     * present, the new one goes to position 2. Types other than 1, 2 or 3 are stored with a time
     * but no text.
     */
    public void addMessage(String message, int type) {
        DetailItem item = new DetailItem();
        item.setType(type);

        // Each type keeps its text in its own field
        if (type == 1) {
            item.setMessage(message);
        } else if (type == 2) {
            item.setReply(message);
        } else if (type == 3) {
            item.setNotice(message);
        }

        item.setTime(currentTime());
        entries.add(item);
        // Notifying a single insertion lets the list add the new row without rebinding the others.
        notifyItemInserted(entries.size() - 1);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder = null;

        // Each holder gets only the binding for its own type, and the other two stay null. Binding
        // must therefore use the field that matches the type.
        if (viewType == 1) {
            AbstractHeaderBinding textBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_incoming_message, parent, false);
            holder = new MessageViewHolder(textBinding.getRoot());
            holder.setTextBinding(textBinding);
        } else if (viewType == 2) {
            DetailBindingBase imageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_reply_message, parent, false);
            holder = new MessageViewHolder(imageBinding.getRoot());
            holder.setImageBinding(imageBinding);
        } else if (viewType == 3) {
            ItemBaseBinding cardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_test_reply_message_date_header, parent, false);
            holder = new MessageViewHolder(cardBinding.getRoot());
            holder.setCardBinding(cardBinding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(MessageLogAdapter.MessageViewHolder holder, int position) {
        DetailItem item = entries.get(position);
        int type = item.getType();

        // This switch relies on the holder having been created for the same type, which holds
        // because getItemViewType returns this same number.
        switch (type) {
            case 1:
                holder.textBinding.setModel(item);
                holder.textBinding.executePendingBindings();
                break;
            case 2:
                holder.imageBinding.setModel(item);
                holder.imageBinding.executePendingBindings();
                break;
            case 3:
                holder.cardBinding.setModel(item);
                holder.cardBinding.executePendingBindings();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        AbstractHeaderBinding textBinding;
        DetailBindingBase imageBinding;
        ItemBaseBinding cardBinding;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // Every row gets this long-press handler, whatever its type, before any binding is
            // attached.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String text = null;
                    // The position is read at press time so the entry matches the row as it is
                    // now.
                    DetailItem item = entries.get(getAdapterPosition());

                    // Takes the first non-null of the three texts, so an entry of any type yields
                    // its own text.
                    if (text == null) text = item.getPrimaryText();
                    if (text == null) text = item.getSecondaryText();
                    if (text == null) text = item.getTertiaryText();

                    // The text serves as both the clip's label and its content.
                    ClipData clip = ClipData.newPlainText(text, text);
                    //Set it as primary clip data to copy text to system clipboard
                    clipboard.setPrimaryClip(clip);

                    Toast toast = Toast.makeText(context, R.string.copied, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }

        public void setTextBinding(AbstractHeaderBinding binding) {
            this.textBinding = binding;
        }

        public void setImageBinding(DetailBindingBase binding) {
            this.imageBinding = binding;
        }

        public void setCardBinding(ItemBaseBinding binding) {
            this.cardBinding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Using the type as the view type means RecyclerView recycles holders only among rows of
        // the same type.
        return entries.get(position).getType();
    }
}
