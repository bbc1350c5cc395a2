/*
 * Shows a sign-in banner whose ViewSwitcher moves between buttonLayout and contentLayout depending
 * on whether auth.d() is null. The sign-in button calls GoogleDriveAuth.signInWithGoogle and shows
 * a progress bar. The onAuthorized and onCredentialError callbacks hide that bar through
 * y().runOnUiThread, then either refresh the banner or show a toast. The close icon opens a dialog
 * whose SignOutListener uses the package-visible auth field and updateView. auth is assigned in K0
 * and must be set before updateView runs, since updateView reads it without a null check.
 */
package com.mibemex.whatsauto.fragments;

import app.assistant.GoogleDriveAuth;

import app.binding.SignInBinding;

import app.ui.LogUtil;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.mibemex.whatsauto.HomeActivity;

public class FragmentLoginBanner extends Fragment implements GoogleDriveAuth.AuthCallback {

    /**
     * Package-visible so SignOutListener can call k() on it; assigned in K0.
     */
    FirebaseAuth auth;
    private GoogleDriveAuth googleSignIn;
    private final int requestCode = 100;
    private final String tag = FragmentLoginBanner.class.getSimpleName();
    private SignInBinding binding;

    private void setupSignIn() {
        binding.signInButton.setSize(0);
        binding.signInButton.setColorScheme(2);
        // Passing this makes GoogleDriveAuth report results through this fragment's AuthCallback
        // methods.
        googleSignIn = new GoogleDriveAuth(F(), this);
    }

    private void startSignIn(View view) {
        googleSignIn
                .signInWithGoogle(y(), 0);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void showLogoutDialog(View view) {
        String name = "";
        // Both checks keep the name empty rather than failing when auth is unset or auth.d() is
        // null; the empty name is still formatted into the message.
        if (auth != null && auth.d() != null) {
            name = auth.d().F();
        }
        new androidx.appcompat.app.AlertDialog.Builder(F(), 2132017159)
                .r(2131952327)
                .h(String.format(m0(2131952161), name))
                .n(2131952327, new SignOutListener(this))
                .j(2131952134, null)
                .d(false)
                .u();
    }

    private void setupClickListeners() {
        binding.signInButton.setOnClickListener(v -> startSignIn(v));
        binding.closeImage.setOnClickListener(v -> showLogoutDialog(v));
    }

    /**
     * Package-visible and final so SignOutListener can refresh the banner right after it calls
     * auth.k().
     */
    final void updateView() {
        if (y() == null) {
            return;
        }
        // showNext runs only when the wanted layout is not already current, so repeated calls
        // leave the switcher in place.
        if (auth.d() == null) {
            View currentView = binding.viewSwitcher.getCurrentView();
            if (currentView != binding.buttonLayout) {
                binding.viewSwitcher.showNext();
            }
        } else {
            View currentView = binding.viewSwitcher.getCurrentView();
            if (currentView != binding.contentLayout) {
                binding.viewSwitcher.showNext();
            }

            Uri photoUrl = auth.d().J();
            // Without a photo URI, iconImage keeps whatever it showed before.
            if (photoUrl != null) {
                com.bumptech.glide.Glide.v(y())
                        .s(photoUrl)
                        .e()
                        .k(2131230943)
                        .G0(binding.iconImage);
            }

            String name = auth.d().E();
            binding.titleText.setText(String.format("%s, %s", m0(2131952287), name));

            // HomeActivity.isPremium picks the second half of the message and makes backImage
            // visible.
            if (HomeActivity.isPremium) {
                binding.backImage.setVisibility(View.VISIBLE);
                binding.messageText.setText(String.format("%s %s", m0(2131952059), m0(2131952431)));
            } else {
                binding.messageText.setText(String.format("%s %s", m0(2131952059), m0(2131952269)));
            }
        }
    }

    @Override
    public void K0(Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public View O0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignInBinding.inflate(inflater, container, false);
        setupSignIn();
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onAuthorized(W.P_2 selectableItem, int requestCode) {
        if (y() != null) {
            y().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    updateView();
                }
            });
        }
    }

    @Override
    public void onAuthorizationResult(M2.b_2 payload, int requestCode) {
    }

    @Override
    public void f1() {
        super.f1();
        // auth is null only before K0 has run; the guard keeps updateView from dereferencing it.
        if (auth != null) {
            updateView();
        }
    }

    @Override
    public void onCredentialError(String err) {
        if (y() != null) {
            y().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    String mssg = String.format("%s %s", m0(2131952556), err);
                    Toast.makeText(F(), mssg, Toast.LENGTH_LONG).show();
                }
            });
        }
        // Logging runs even when y() is null and the toast is skipped.
        LogUtil.log(F(), true, err);
    }
}
