package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A titled entry of a pick list (a spreadsheet: its id and its title), parcelable so a list of them
 * travels in SheetListParcel.
 */
public class TitleItem implements Parcelable {
    private final String id;
    private final String title;

    public TitleItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Reads must follow writeToParcel's order, id then title; changing one order means changing
     * the other.
     */
    protected TitleItem(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    public static final Creator<TitleItem> CREATOR = new Creator<TitleItem>() {
        @Override
        public TitleItem createFromParcel(Parcel in) {
            return new TitleItem(in);
        }

        @Override
        public TitleItem[] newArray(int size) {
            return new TitleItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
