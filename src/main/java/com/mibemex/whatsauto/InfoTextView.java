package com.mibemex.whatsauto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the info lines in the contact-us and custom-reply layouts.
 */
public class InfoTextView extends AppCompatTextView {

    /**
     * Only the two-argument constructor that layout inflation uses is defined.
     */
    public InfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
