/*
 * Holds one tile of the home grid or, for type 2 rows, a native ad in place of text. A list
 * adapter reads the getters, and the two binding adapters apply the icon and background resource
 * ids from layout expressions.
 */
package model;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

/**
 * One tile of the home feature grid: title, description, icon and card background.
 */
public class DetailModel {

    /**
     * Row kind; 2 marks an ad row, and no other value is checked here.
     */
    private int type;
    private String title;
    private String subtitle;
    private int iconResId;
    /**
     * Holds a drawable resource id, not a color: it is set through setBackgroundRes and passed on
     * to setBackgroundResource.
     */
    private int backgroundColor;
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;

    /** The native ad of an ad row (type 2). */
    public com.google.android.gms.ads.nativead.NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setDescription(String description) {
        this.subtitle = description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconRes(int iconRes) {
        this.iconResId = iconRes;
    }

    /** The card's background drawable resource. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundColor = backgroundRes;
    }

    @BindingAdapter("cardBackground")
    public static void bindBackground(View view, int backgroundRes) {
        // A zero id means none was set, so the view keeps its current background instead of having
        // it cleared.
        if (backgroundRes != 0) {
            view.setBackgroundResource(backgroundRes);
        }
    }

    @BindingAdapter("iconRes")
    public static void bindIcon(ImageView view, int iconRes) {
        // Likewise, a zero icon id leaves the image view's current image in place.
        if (iconRes != 0) {
            view.setImageResource(iconRes);
        }
    }
}
