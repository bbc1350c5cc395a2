/*
 * RecyclerView adapter that shows contacts from a list it shares with its creator rather than a
 * copy, and reports changes through a ContactActionListener. addContact puts the new contact at
 * the top. Each row shows the name and initial, and its delete icon removes that row's contact.
 * onContactAdding and onContactRemoving fire before the list changes, onListUpdated fires after an
 * insert, and onListEmpty fires when a removal leaves no items.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;

public class ContactsAdapter
        extends
        RecyclerView.Adapter<
                ContactsAdapter.ContactViewHolder
                > {

    Context context;
    ContactActionListener listener;
    ArrayList<Contact> items;

    public ContactsAdapter(
            Context context,
            ArrayList<
                    Contact
                    > items,
            ContactActionListener listener
    ) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public void addContact(
            Contact contact
    ) {
        listener
                .onContactAdding(
                        contact
                );

        // Inserting at index 0 shifts every existing item down by one. notifyItemInserted(0) must
        // match that position so RecyclerView shows the new row at the top.
        this.items.add(
                0,
                contact
        );

        notifyItemInserted(0);
        listener.onListUpdated();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View contactView =
                LayoutInflater.from(context)
                        .inflate(
                                R.layout.item_chat,
                                parent,
                                false
                        );
        return new ContactViewHolder(
                contactView
        );
    }

    @Override
    public void onBindViewHolder(
            ContactViewHolder holder,
            int position
    ) {
        // Rows are recycled, so both text views are overwritten on every bind.
        Contact contact =
                this.items.get(position);

        holder.nameView.setText(
                contact.getName()
        );

        holder.initialView.setText(
                contact.getInitial()
        );
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    /**
     * An inner, non-static class, so it reads the adapter's context, items and listener directly.
     */
    public class ContactViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView nameView;
        TextView initialView;
        AppCompatImageView deleteIcon;

        public ContactViewHolder(
                View itemView
        ) {
            super(itemView);

            this.nameView = itemView
                    .findViewById(
                            R.id.contact_name_view
                    );

            this.initialView = itemView
                    .findViewById(
                            R.id.item_title
                    );

            this.deleteIcon = itemView
                    .findViewById(
                            R.id.contact_delete_icon
                    );

            this.deleteIcon
                    .setOnClickListener(
                            this
                    );

            // The tint is decided once per holder from HomeActivity.isDarkMode at creation time.
            // Holders built before that flag changes keep their earlier look.
            if (HomeActivity.isDarkMode) {
                tintDeleteIcon();
            }
        }

        private void tintDeleteIcon() {

            deleteIcon
                    .setColorFilter(
                            ContextCompat
                                    .getColor(
                                            context,
                                            R.color.red_light_fill
                                    )
                    );
        }

        @Override
        public void onClick(
                View view
        ) {
            try {

                // getAdapterPosition returns -1 (NO_POSITION) when the holder has no current
                // position. items.get(-1) then throws, the catch below swallows the exception, and
                // the click is dropped.
                if (items.get(getAdapterPosition()) != null) {

                    Contact contact =
                            items
                                    .get(
                                            getAdapterPosition()
                                    );

                    listener
                            .onContactRemoving(
                                    contact
                            );

                    // remove(Object) drops the first element equal to contact. With Contact's
                    // identity equals, that is this instance, or its first occurrence if the same
                    // object was added twice.
                    items
                            .remove(
                                    contact
                            );

                    // onListEmpty fires before notifyItemRemoved, after the list itself is already
                    // empty.
                    if (items.size() == 0) {
                        listener.onListEmpty();
                    }

                    notifyItemRemoved(getAdapterPosition());
                }
            } catch (Exception ignored) {}
        }
    }
}
