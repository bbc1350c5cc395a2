package app.model;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One reply of the statistics (a row of the statistics table, as the statistics lists show it):
 * the sender, the reply time, the app's package, and the row's date header and position.
 * Written with the members the statistics bindings read; the statistics screens fill it.
 */
public class ItemViewModel {

    private String title;
    private String contactName;
    private String date;
    private String sectionTitle;
    private String iconName;
    private long price;
    private int index;

    public String getTitle() {
        return title;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDate() {
        return date;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getIconName() {
        return iconName;
    }

    /** The reply time in milliseconds. */
    public long getPrice() {
        return price;
    }

    public int getIndex() {
        return index;
    }

    @BindingAdapter("priceText")
    public static void setPriceText(TextView view, long time) {
        view.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(time)));
    }

    @BindingAdapter("valueText")
    public static void setValueText(TextView view, long time) {
        view.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(time)));
    }
}
