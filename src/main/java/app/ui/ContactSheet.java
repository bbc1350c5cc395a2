package app.ui;

import app.assistant.GoogleDriveAuth;
import app.binding.ItemSignInBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.credentials.GetCredentialResponse;

import com.google.android.gms.auth.api.identity.AuthorizationResult;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

/**
 * Bottom sheet with a sign-in button that starts GoogleDriveAuth, and an action button that
 * finishes the host activity.
 */
public class ContactSheet
        extends BottomSheetDialogFragment
        implements
        GoogleDriveAuth.AuthCallback {

    private ItemSignInBinding binding;
    private GoogleDriveAuth sender;

    private void setupSender() {
        sender = new GoogleDriveAuth(
                getContext(),
                this
        );

        // Configures the sign-in button with 0 and 1 after the sender exists; the binding must
        // already be inflated.
        binding.signInButton.setStyle(
                0, 1
        );
    }

    private void onSendClick(
            View view
    ) {
        // Request code 0 is passed here; onResult does not check it.
        sender.signInWithGoogle(
                getActivity(),
                0
        );
    }

    private void onCloseClick(
            View view
    ) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void bindClicks(
            Context context
    ) {
        binding.signInButton.setOnClickListener(
                view -> onSendClick(
                        view
                )
        );

        binding.actionButton.setOnClickListener(
                view -> onCloseClick(
                        view
                )
        );
    }

    @Override
    public void onCredentialError(
            String message
    ) {

        // On a credential error the message is shown as a toast.
        sender.showToast(
                getActivity(),
                message
        );
    }

    @Override
    public void onAuthorizationResult(
            AuthorizationResult payload,
            int requestCode
    ) {

    }

    @Override
    public void onError(
            String message
    ) {

    }

    @Override
    public void onSignInSuccess(
            GetCredentialResponse result,
            int requestCode
    ) {
        // Any successful result closes the sheet through l2.
        dismiss();
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(
                savedInstanceState
        );

        setStyle(
                0,
                R.style.BottomSheetDialogTheme
        );

        setCancelable(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = ItemSignInBinding.inflate(
                inflater,
                container,
                false
        );

        // The sender is created before the click handlers are bound, so onSendClick always has a
        // sender.
        setupSender();
        bindClicks(
                inflater.getContext()
        );

        return binding.getRoot();
    }
}
