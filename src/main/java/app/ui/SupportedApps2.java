/*
 * A singleton, created on first use, that maps each package name in the app_packages array to the
 * logo name at the same index in supported_apps_logo. The first Context passed to getInstance
 * builds the map, and later calls reuse it whatever context they pass. supported_apps_logo must
 * have at least as many entries as app_packages, or the loop fails. If a package appears twice,
 * its last logo wins.
 */
package app.ui;

import android.content.Context;

import com.mibemex.whatsauto.R;

import java.util.HashMap;
import java.util.Map;

public class SupportedApps2 {

    private static SupportedApps2 instance;
    private String[] names;
    private String[]logos;
    private Map<String,String> nameToLogo;

    public SupportedApps2(Context context){
        names = context.getResources().getStringArray(R.array.app_packages);
        logos = context.getResources().getStringArray(R.array.supported_apps_logo);
        nameToLogo = new HashMap<>();
        for(int i=0;i<names.length;i++){
            nameToLogo.put(names[i],logos[i]);
        }
    }

    public static SupportedApps2 getInstance(Context context){
        if(instance == null){
            instance = new SupportedApps2(context);
        }
        return instance;
    }

    public Map<String,String> getNameToLogo(){
        return nameToLogo;
    }
}
