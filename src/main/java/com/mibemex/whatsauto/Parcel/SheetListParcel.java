/*
 * Wraps a list of TitleItem so it can travel inside a Parcel, for example in a Bundle.
 * writeToParcel writes the list with writeTypedList, and CREATOR rebuilds it through the Parcel
 * constructor with readTypedList.
 */
package com.mibemex.whatsauto.Parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.TitleItem;

import java.util.ArrayList;

public class SheetListParcel implements Parcelable {
    ArrayList<TitleItem> sheets;
    public SheetListParcel(ArrayList<TitleItem> sheets){
        this.sheets=new ArrayList<>();
        // Keeps the caller's list reference itself, so changes made through either side show in
        // the other.
        this.sheets=sheets;
    }

    protected SheetListParcel(Parcel in) {
        sheets=new ArrayList<>();
        // Fills the new list with elements built by TitleItem.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        in.readTypedList(sheets, TitleItem.CREATOR);
    }

    public static final Creator<SheetListParcel> CREATOR = new Creator<SheetListParcel>() {
        @Override
        public SheetListParcel createFromParcel(Parcel in) {
            return new SheetListParcel(in);
        }

        @Override
        public SheetListParcel[] newArray(int size) {
            return new SheetListParcel[size];
        }
    };

    public ArrayList<TitleItem> getSheets() {
        return sheets;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sheets);
    }
}
