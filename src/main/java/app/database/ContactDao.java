/*
 * Contact storage contract: bulk insert, clear all, and single lookups by name or number.
 */
package app.database;

import entity.Contact;

import java.util.ArrayList;

public interface ContactDao {

    void insertAll(ArrayList<Contact> contacts);

    void deleteAll();

    Contact findByName(String name);

    Contact findByNumber(String number);
}
