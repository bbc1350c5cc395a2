/*
 * Holds one supported app's package name, label and enabled flag, and provides a static helper
 * that puts an app icon into an ImageView. loadIcon shows the bundled launcher mipmap for a null
 * package or for this app's own package. For any other package it looks up a logo name in the
 * SupportedApps2 map, turns that name into a lowercased, underscore-joined PNG URL and loads it
 * with Glide. A Remote Config value and a preference flag decide whether cached logos are reused.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mibemex.whatsauto.R;

public class AppItem {

    private String packageName;
    private String label;
    private boolean enabled;
    /**
     * Context given at construction; no method of this class reads it.
     */
    Context context;

    public AppItem(Context context) {
        this.context = context;
    }

    public String getPackageName2() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static void loadIcon(ImageView imageView, String packageName){

        // A null package has no logo entry, and this app's own package uses its local launcher
        // icon instead of a remote image. The early return skips the map lookup and the network
        // load.
        if(packageName == null || packageName.equals(imageView.getContext().getPackageName())){
            Glide.with(imageView.getContext())
                    .load(R.mipmap.ic_launcher)
                    .into(imageView);
            return;
        }

        String name = SupportedApps2.getInstance(imageView
                .getContext()).getNameToLogo().get(packageName);
        // Packages missing from the logo map get no load at all, so the view keeps whatever
        // drawable it already had.
        if(name == null){
            return;
        }
        String cachedPackageName = name;
        // Example: the logo name "My App" becomes "my_app" before it is placed into the URL
        // pattern. Only spaces are replaced; other characters pass through unchanged.
        cachedPackageName = String.format("https://images.replyapp.example/%s.png",
                cachedPackageName.toLowerCase().replace(' ','_'));

        // The signature is part of Glide's cache key, so a change to the Remote Config string
        // makes cached logos miss and be fetched again. A failed load shows the error drawable.
        BaseRequestOptions<?> requestOptions = new RequestOptions()
                .error(R.drawable.ic_baseline_error_24)
                .signature(new ObjectKey(FirebaseRemoteConfig
                        .getInstance().getString(Constants.REMOTE_CONFIG_SUPPORTED_APP_LOGO_UPDATE)));

        // When the no-cache key exists in preferences, this request bypasses both the disk cache
        // and the memory cache. The options object is changed in place and then applied below.
        if(PrefsStore.contains2(imageView
                .getContext(),Constants.KEY_NO_CACHE_SUPPORTED_APPS_LOGO)){
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);
        }

        Glide.with(imageView
                        .getContext())
                .load(cachedPackageName)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(imageView);
    }
}
