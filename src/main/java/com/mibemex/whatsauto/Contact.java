/*
 * A selectable phone contact whose data-binding observers are notified when its selection changes.
 * The constructor takes the initial as the upper-cased first character of the name and leaves it
 * null when the name is null or empty.
 */
package com.mibemex.whatsauto;

import androidx.databinding.BaseObservable;

public class Contact extends BaseObservable {
    String name, number, initial;
    boolean selected;

    public Contact(String name, String number, boolean selected) {
        this.name = name;
        this.number = number;
        this.selected = selected;
        if (name != null && name.length() > 0) {
            initial = "" + name.charAt(0);
            initial = initial.toUpperCase();
        }
    }

    /**
     * Equality is by identity, so list lookups such as indexOf and remove match only this same
     * instance, never another contact with equal fields.
     */
    @Override
    public boolean equals(Object contact) {
        return this == contact;
    }

    public String getInitial() {
        return this.initial;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(1);
    }
}
