package com.mibemex.whatsauto;

import androidx.fragment.app.Fragment;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for src/main/java/.../HomeFragment.java (area A4) with the one member
 * DefaultAutoReplyActivity reads. Delete this file when that one builds.
 */
public class HomeFragment extends Fragment {
    public static String REPLY_TEXT_EXTRA = "reply_text";
}
