/*
 * Callbacks that ContactsAdapter fires before adding or removing a contact, after an insertion,
 * and when a removal empties the list.
 */
package app.ui;

public interface ContactActionListener {
    void onContactAdding(
            Contact contact
    );

    void onContactRemoving(
            Contact contact
    );

    void onListUpdated();

    void onListEmpty();
}
