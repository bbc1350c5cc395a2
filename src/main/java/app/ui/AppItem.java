package app.ui;

import H1.k_2;

import O1.a_2;
import O1.g_2;

import R1.d_2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mibemex.whatsauto.R;

/**
 * One row in the app list: package, label and enabled flag.
 */
public class AppItem {

    private String packageName;
    private String label;
    private boolean enabled;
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

    /**
     * A null package or this app's own package shows the launcher icon; unknown packages leave the
     * view unchanged.
     */
    public static void loadIcon(ImageView imageView, String packageName){

        if(packageName == null || packageName.equals(imageView.getContext().getPackageName())){
            Glide.t(imageView.getContext())
                    .t(R.mipmap.ic_launcher)
                    .G0(imageView);
            return;
        }

        String name = SupportedApps2.getInstance(imageView
                .getContext()).getNameToLogo().get(packageName);
        if(name == null){
            return;
        }
        String cachedPackageName = name;
        // A logo name such as "My App" becomes "my_app.png" in the URL.
        cachedPackageName = String.format("https://images.replyapp.example/%s.png",
                cachedPackageName.toLowerCase().replace(' ','_'));

        // The remote config value is used as the cache signature, so changing it makes stored
        // logos reload.
        a_2 requestOptions = new g_2()
                .j(R.drawable.ic_baseline_error_24)
                .l0(new d_2(FirebaseRemoteConfig
                        .getInstance().m(Constants.REMOTE_CONFIG_SUPPORTED_APP_LOGO_UPDATE)));

        // The presence of this key alone, whatever its value, turns off disk and memory caching.
        if(PrefsStore.contains2(imageView
                .getContext(),Constants.KEY_NO_CACHE_SUPPORTED_APPS_LOGO)){
            requestOptions.h(z1.a_2.b);
            requestOptions.n0(true);
        }

        Glide.t(imageView
                        .getContext())
                .v(cachedPackageName)
                .P0(k_2.i())
                .b(requestOptions)
                .G0(imageView);
    }
}
