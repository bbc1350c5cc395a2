/*
 * Shows paged Contact2 items as cards titled with the phone number. A number starting with "+"
 * shows the icon; any other number shows its first character as the subtitle instead. Tapping the
 * thumbnail deletes, through the template DAO on the RxJava io scheduler, the rows matching that
 * contact's number and call time.
 */
package app.lists;

import app.binding.ItemCardBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import entity.Contact2;

import com.mibemex.whatsauto.Database2;

public class ContactAdapter extends androidx.paging.PagingDataAdapter<Contact2, ContactAdapter.ContactViewHolder> {

    /**
     * Items are the same when getId matches; contents are compared with equals, so a changed field
     * redraws the row without it being treated as a new item.
     */
    private static final DiffUtil.ItemCallback<Contact2> DIFF_CALLBACK = new DiffUtil.ItemCallback<Contact2>() {
        @Override
        public boolean areContentsTheSame(Contact2 oldItem, Contact2 newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Contact2 oldItem, Contact2 newItem) {
            return oldItem.getId() == newItem.getId();
        }
    };
    private Context context;
    private Database2 database;

    public ContactAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        // Kept for the thumbnail click handler, which runs the delete.
        database = Database2.getInstance(context);
    }
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        Contact2 item = getItem(position);
        // charAt(0) needs a non-empty number; an empty string throws
        // StringIndexOutOfBoundsException. For example, "+4912" shows the icon, while "0612" hides
        // it and shows "0" as the subtitle.
        String firstLetter = item.getNumber().charAt(0) + "";
        boolean showIcon = firstLetter.equals("+");
        int visibility = showIcon ? View.VISIBLE : View.INVISIBLE;
        holder.binding.iconView.setVisibility(visibility);
        // Icon and subtitle take opposite visibilities, so only one of them shows in the slot.
        visibility = showIcon ? View.INVISIBLE : View.VISIBLE;
        holder.binding.subtitleView.setVisibility(visibility);
        if(!showIcon) {
            holder.binding.subtitleView.setText(firstLetter);
        }
        holder.binding.titleView.setText(item.getNumber());
    }
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCardBinding2 binding = ItemCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactViewHolder(binding);
    }
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ItemCardBinding2 binding;

        public ContactViewHolder(ItemCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupListeners();
        }

        private void setupListeners() {
            binding.thumbnailView.setOnClickListener(this::onCallClick);
        }

        private void onCallClick(View view) {
            // PagingDataAdapter.getItem returns null for placeholders, hence the null check before
            // reading the contact.
            Contact2 contact2 = getItem(getBindingAdapterPosition());
            if (contact2 != null) {
                String number = contact2.getNumber();
                int callTime = contact2.getCallTime();
                // subscribe with no callbacks starts the delete on the io scheduler without
                // observing its outcome.
                database
                        .getTemplateDao()
                        .deleteByFromAndType(number, callTime)
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .subscribe();
            }
        }
    }
}
