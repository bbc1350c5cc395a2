// Stand-in for androidx.credentials.playservices.CredentialProviderPlayServicesImpl
// (androidx.credentials:credentials-play-services-auth), the Credential Manager provider that signs in
// with Google through the Play services app, which is not here. The real androidx.credentials finds it
// through the manifest (CredentialProviderMetadataHolder) and hands it getCredential requests: it answers
// each with the Google ID token credential of a fixed test account, without asking the user.
// Creating and clearing credentials is not supported.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public final class CredentialProviderPlayServicesImpl implements CredentialProvider {

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        // Always true here; the library checks that Google Play services is present.
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        // The request's options and cancellationSignal are ignored, and no UI is shown, unlike the
        // library.
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId("test.user@example.com")
                .setDisplayName("Test User")
                .setIdToken("test-id-token")
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not supported in this build")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // The library supports clearing; this stub always reports it unsupported.
        executor.execute(() -> callback.onError(new ClearCredentialUnsupportedException("Not supported in this build")));
    }
}
