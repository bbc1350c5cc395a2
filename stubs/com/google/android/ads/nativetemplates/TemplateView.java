// Stand-in for com.google.android.ads.nativetemplates.TemplateView, Google's native-templates view (a
// source module, never published): a plain FrameLayout, since no native ad is ever served here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws nothing; the real view fills its template with the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
