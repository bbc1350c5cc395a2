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
import androidx.credentials.GetCredentialResponse;

import com.google.android.gms.auth.api.identity.AuthorizationResult;

import com.google.firebase.auth.FirebaseAuth;
import com.mibemex.whatsauto.HomeActivity;

/**
 * Banner that offers Google sign-in when no user is signed in and shows the signed-in user's
 * photo, name and premium message otherwise.
 */
public class FragmentLoginBanner extends Fragment implements GoogleDriveAuth.AuthCallback {

    FirebaseAuth auth;
    private GoogleDriveAuth googleSignIn;
    private final int requestCode = 100;
    private final String tag = FragmentLoginBanner.class.getSimpleName();
    private SignInBinding binding;

    private void setupSignIn() {
        binding.signInButton.setSize(0);
        binding.signInButton.setColorScheme(2);
        // The sign-in helper reports back through this fragment's AuthCallback methods, which may
        // run off the UI thread.
        googleSignIn = new GoogleDriveAuth(getContext(), this);
    }

    /**
     * Shows the progress bar until onAuthorized or onCredentialError hides it again.
     */
    private void startSignIn(View view) {
        googleSignIn
                .signInWithGoogle(getActivity(), 0);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void showLogoutDialog(View view) {
        // Stays empty when no user is signed in, so the dialog text still formats.
        String name = "";
        if (auth != null && auth.getCurrentUser() != null) {
            name = auth.getCurrentUser().getEmail();
        }
        new androidx.appcompat.app.AlertDialog.Builder(getContext(), 2132017159)
                .setTitle(2131952327)
                .setMessage(String.format(getString(2131952161), name))
                .setPositiveButton(2131952327, new SignOutListener(this))
                .setNegativeButton(2131952134, null)
                .setCancelable(false)
                .show();
    }

    /**
     * Sign-in button starts the Google sign-in; the close image asks to sign out.
     */
    private void setupClickListeners() {
        binding.signInButton.setOnClickListener(v -> startSignIn(v));
        binding.closeImage.setOnClickListener(v -> showLogoutDialog(v));
    }

    /**
     * Flips the ViewSwitcher to the button layout when signed out and to the content layout when
     * signed in. Each branch checks the current child first, because showNext only toggles and
     * would otherwise flip to the wrong layout.
     */
    final void updateView() {
        // Returns early when the fragment has no host activity, since Glide and the text below
        // need it.
        if (getActivity() == null) {
            return;
        }
        if (auth.getCurrentUser() == null) {
            View currentView = binding.viewSwitcher.getCurrentView();
            if (currentView != binding.buttonLayout) {
                binding.viewSwitcher.showNext();
            }
        } else {
            View currentView = binding.viewSwitcher.getCurrentView();
            if (currentView != binding.contentLayout) {
                binding.viewSwitcher.showNext();
            }

            Uri photoUrl = auth.getCurrentUser().getPhotoUrl();
            if (photoUrl != null) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(photoUrl)
                        .circleCrop()
                        .placeholder(2131230943)
                        .into(binding.iconImage);
            }

            String name = auth.getCurrentUser().getDisplayName();
            binding.titleText.setText(String.format("%s, %s", getString(2131952287), name));

            // Only the premium case shows the back image and uses a different second message
            // string.
            if (HomeActivity.isPremium) {
                binding.backImage.setVisibility(View.VISIBLE);
                binding.messageText.setText(String.format("%s %s", getString(2131952059), getString(2131952431)));
            } else {
                binding.messageText.setText(String.format("%s %s", getString(2131952059), getString(2131952269)));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, before any view exists, so updateView may rely on auth being set once
        // the view is shown.
        auth = FirebaseAuth.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignInBinding.inflate(inflater, container, false);
        setupSignIn();
        setupClickListeners();
        return binding.getRoot();
    }

    /**
     * Errors are ignored here; only credential errors are reported to the user.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onSignInSuccess(GetCredentialResponse selectableItem, int requestCode) {
        if (getActivity() != null) {
            // The callback may arrive on a background thread, and the views can only be touched on
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    updateView();
                }
            });
        }
    }

    @Override
    public void onAuthorizationResult(AuthorizationResult payload, int requestCode) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so a sign-in or sign-out made elsewhere is shown.
        if (auth != null) {
            updateView();
        }
    }

    @Override
    public void onCredentialError(String err) {
        if (getActivity() != null) {
            // Hides the progress bar and shows the error on the UI thread; the log call below runs
            // on the calling thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    String mssg = String.format("%s %s", getString(2131952556), err);
                    Toast.makeText(getContext(), mssg, Toast.LENGTH_LONG).show();
                }
            });
        }
        LogUtil.log(getContext(), true, err);
    }
}
