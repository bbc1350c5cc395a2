/*
 * Loads the device's phone contacts in the background and shows them as a checkable, filterable
 * list, tracking which ones the user has picked. The constructor starts the load at once; when it
 * finishes with at least one contact, the shown list becomes the full list and the listener is
 * told. Clicks on a row or its checkbox update the contact and the selected list, and the search
 * filter swaps in a name-matched subset. The selectAll and deselectAll flags override each
 * contact's own state when rows are bound.
 */
package com.mibemex.whatsauto;

import app.ui.DatabaseHelper;
import app.ui.LogUtil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> implements Filterable {
    private DatabaseHelper prefs;
    Context context;
    List<Contact> allContacts;
    List<Contact> shownContacts;
    /**
     * Holds the picked contacts: seeded from stored preferences during loading, then changed by
     * clicks and the select-all and deselect-all actions.
     */
    List<Contact> selectedContacts;
    /**
     * Set true by any user change to the selection; nothing in this class reads it back.
     */
    boolean changed = false;
    private OnContactsLoadedListener loadedListener;
    private boolean filtering = false;
    /**
     * Once set, each of these two flags stays set until the other action is called, so every row
     * bound afterwards shows that checkbox state rather than the contact's own.
     */
    private boolean selectAll = false;
    private boolean deselectAll = false;

    public ContactListAdapter(Context context, OnContactsLoadedListener loadedListener) {
        this.context = context;
        this.prefs = DatabaseHelper.getInstance(context);
        this.allContacts = new ArrayList<>();
        this.shownContacts = new ArrayList<>();
        this.selectedContacts = new ArrayList<>();
        this.loadedListener = loadedListener;

        // The load runs off the main thread, so the list stays empty and getItemCount returns zero
        // until onPostExecute publishes it.
        new ContactsLoadTask().execute();

    }

    // Loads the phone contacts in the background, keeping one entry per display name
    private class ContactsLoadTask extends AsyncTask<Void, Contact, String> {

        @Override
        protected String doInBackground(Void... parameters) {
            try {
                // Names already added; with rows sorted by name, only the first number met for
                // each display name is kept.
                List<String> contNames = new ArrayList<String>();

                ContentResolver cr = context.getContentResolver();
                Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                if (cur != null && cur.getCount() > 0) {
                    LogUtil.log(context, false, "Cursor contact size", cur.getCount());
                    int nameIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    int phoneIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    while (cur.moveToNext()) {
                        String contact_name = cur.getString(nameIndex);
                        String phone_num = cur.getString(phoneIndex);

                        if (!contNames.contains(contact_name)) {
                            contNames.add(contact_name);
                            // A contact starts selected when the prefs helper's containsContact
                            // check matches its display name.
                            boolean selected = prefs.containsContact(contact_name);
                            // Add this contact to all contacts list
                            Contact newContact = new Contact(contact_name, phone_num, selected);
                            if (selected) selectedContacts.add(newContact);
                            allContacts.add(newContact);
                        }
                    }
                    cur.close();
                }

            } catch (Exception e) {
                LogUtil.log(context, true,  e.toString());
                // Any failure returns its text, which onPostExecute shows as a toast; contacts
                // added before the failure stay in the lists.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String e) {
            super.onPostExecute(e);
            if (e != null) Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
            // With no contacts loaded, the shown list stays empty and the listener is never
            // called.
            if (allContacts.size() > 0) {
                // The shown list becomes the very same object as the full list, so until a filter
                // runs, writes through either one affect both.
                shownContacts = allContacts;
                notifyDataSetChanged();
                loadedListener.onContactsLoaded();
            }
        }

    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final Contact currentContact = shownContacts.get(position);
        holder.nameText.setText(currentContact.getInitial());
        holder.phoneText.setText(currentContact.getName());

        if (selectAll) {
            holder.checkBox.setChecked(true);
        } else if (deselectAll) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(currentContact.selected);
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_list_row, parent, false);
        return new ContactViewHolder(view);
    }

    public void selectAll() {
        changed = true;
        deselectAll = false;
        selectAll = true;
        notifyDataSetChanged();
        // Selection becomes exactly the shown contacts, so a filtered view selects only its
        // matches; the contacts' own selected fields are not updated here.
        selectedContacts.clear();
        selectedContacts.addAll(shownContacts);
    }

    public void deselectAll() {
        changed = true;
        selectAll = false;
        deselectAll = true;
        notifyDataSetChanged();
        // Only the shown contacts are removed, so selections hidden by a filter are kept.
        selectedContacts.removeAll(shownContacts);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View rowView;
        TextView nameText;
        TextView phoneText;
        AppCompatCheckBox checkBox;

        public ContactViewHolder(View view) {
            super(view);
            rowView = view.findViewById(R.id.contact_row);
            nameText = view.findViewById(R.id.initial_text_view);
            phoneText = view.findViewById(R.id.contact_name_view);
            checkBox = view.findViewById(R.id.checkbox);

            rowView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // A tap on the checkbox has already toggled it by the time this runs; a tap elsewhere
            // on the row toggles it here by hand, and any other view id is ignored.
            if (id != R.id.checkbox) {
                if (id != R.id.contact_row) {
                    return;
                }
                checkBox.setChecked(!checkBox.isChecked());
            }
            changed = true;

            boolean isSelected = checkBox.isChecked();
            Contact thisContact = shownContacts.get(k());

            thisContact.setSelected(isSelected);

            // While filtering, the shown list is a separate subset, so the contact is looked up in
            // the full list by identity; otherwise both lists are the same object.
            if (filtering) {
                shownContacts.set(k(), thisContact);
                int all = allContacts.indexOf(shownContacts.get(k()));
                if (all != -1) {
                    allContacts.set(all, thisContact);
                }
            } else {
                allContacts.set(k(), thisContact);
            }

            // Ticking adds the contact again even when it is already in the list, so a contact can
            // appear more than once; unticking removes one occurrence.
            if (isSelected) {
                selectedContacts.add(thisContact);
            } else {
                selectedContacts.remove(thisContact);
            }
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Contact> filteredList = new ArrayList<>();

                // An empty query restores the full list itself, not a copy, and clears the
                // filtering flag that onClick relies on.
                if (charSequence.toString().isEmpty()) {
                    filteredList = allContacts;
                    filtering = false;
                } else {
                    filtering = true;
                    String charString = charSequence.toString();
                    for (Contact contact : allContacts) {
                        // Case-insensitive substring match on the name: the query "an" keeps
                        // "Anna" and "Dan" but not "Bob".
                        if (contact.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(contact);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both branches of performFiltering produce an ArrayList, so this cast holds.
                shownContacts = (ArrayList<Contact>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Returns zero when the shown list is null.
        return shownContacts == null ? 0 : shownContacts.size();
    }

    public interface OnContactsLoadedListener {
        void onContactsLoaded();
    }
}
