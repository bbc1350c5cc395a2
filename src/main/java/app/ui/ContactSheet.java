/*
 * Bottom sheet offering a sign-in button and a second action button. onCreateView inflates the
 * binding, builds a GoogleDriveAuth with this sheet as its callback, then wires the clicks. That
 * order matters, because setupSender touches binding and the click handlers use sender. A sign-in
 * click calls sender.signIn with y() and 0, a credential error is passed back to sender.authorize,
 * and a result triggers l2().
 */
package app.ui;

import app.assistant.GoogleDriveAuth;
import app.binding.ItemSignInBinding;
import app.items.SelectableItem;
import app.payload.ItemPayload;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class ContactSheet
        extends BottomSheetDialogFragment
        implements
        GoogleDriveAuth.AuthCallback {

    private ItemSignInBinding binding;
    private GoogleDriveAuth sender;

    private void setupSender() {
        sender = new GoogleDriveAuth(
                F(),
                this
        );

        binding.signInButton.a(
                0, 1
        );
    }

    private void onSendClick(
            View view
    ) {
        sender.signIn(
                y(),
                0
        );
    }

    private void onCloseClick(
            View view
    ) {
        // finish() runs only on a non-null y() result; otherwise the click does nothing.
        if (y() != null) {
            y().finish();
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

        // The error message is forwarded unchanged along with y(). sender is non-null here only
        // because setupSender ran in onCreateView.
        sender.authorize(
                y(),
                message
        );
    }

    @Override
    public void onAuthorizationResult(
            ItemPayload payload,
            int requestCode
    ) {

    }

    @Override
    public void onError(
            String message
    ) {

    }

    @Override
    public void onResult(
            SelectableItem result,
            int requestCode
    ) {
        l2();
    }

    @Override
    public void K0(
            Bundle savedInstanceState
    ) {
        super.K0(
                savedInstanceState
        );

        setStyle(
                0,
                R.style.BottomSheetDialogTheme
        );

        w2(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated without attaching to container, because the fragment attaches the returned root
        // itself.
        binding = ItemSignInBinding.inflate(
                inflater,
                container,
                false
        );

        setupSender();
        bindClicks(
                inflater.getContext()
        );

        return binding.getRoot();
    }
}
