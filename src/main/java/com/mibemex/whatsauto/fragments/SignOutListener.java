/*
 * Dialog button handler that ignores which button was pressed, calls k() on the fragment's auth,
 * then refreshes the fragment through updateView.
 */
package com.mibemex.whatsauto.fragments;

import android.content.DialogInterface;

class SignOutListener implements DialogInterface.OnClickListener {

    final FragmentLoginBanner fragment;

    SignOutListener(FragmentLoginBanner fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.auth.k();
        fragment.updateView();
    }
}
