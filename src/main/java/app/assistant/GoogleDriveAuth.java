/*
 * Handles Google sign-in and Drive scope authorization for an activity, reporting outcomes through
 * the AuthCallback given to the constructor. signInWithGoogle gets a Google ID token from
 * Credential Manager and exchanges it for a Firebase sign-in. requestAuthorization asks Google
 * Identity for scopes, then either reports the result directly or launches the consent screen.
 * Three fixed scope lists are built at construction and handed out by getters, for use as
 * requestAuthorization's argument. The requestCode passed in comes back in callbacks, so one
 * callback can tell requests apart.
 */
package app.assistant;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;

import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class GoogleDriveAuth {
    private Context context;
    public FirebaseAuth firebaseAuth;
    /**
     * Receives every reported outcome. It is null when the no-argument constructor is used.
     */
    private AuthCallback callback;
    private List<Scope> appDataScopes;
    private List<Scope> fileScopes;
    private List<Scope> allScopes;

    public GoogleDriveAuth(Context context, AuthCallback callback) {
        this.context = context;
        this.firebaseAuth = FirebaseAuth.getInstance();
        this.callback = callback;
        initScopes();
    }

    // Callback interface to handle authorization events
    public interface AuthCallback {
        /**
         * Called only when no user action is needed. When consent is needed, the result goes to
         * the activity with the same requestCode instead.
         */
        void onAuthorizationResult(AuthorizationResult authResult, int requestCode);

        void onSignInSuccess(GetCredentialResponse result, int requestCode);

        void onError(String error);

        /**
         * Reports Credential Manager failures and failed Firebase sign-ins. onError reports a
         * failure to launch the consent screen.
         */
        void onCredentialError(String error);
    }

    /**
     * Leaves context, callback and firebaseAuth null, so only the scope getters are usable on an
     * instance built this way.
     */
    public GoogleDriveAuth() {
        initScopes();
    }

    private void initScopes() {
        appDataScopes = Arrays.asList(
                new Scope("https://www.googleapis.com/auth/drive.appdata"),
                new Scope("https://www.googleapis.com/auth/drive.appfolder")
        );

        fileScopes = Collections.singletonList(
                new Scope("https://www.googleapis.com/auth/drive.file")
        );

        // Union of the file and appdata scopes, with the file scope first.
        allScopes = Arrays.asList(

                new Scope("https://www.googleapis.com/auth/drive.file"),
                new Scope("https://www.googleapis.com/auth/drive.appdata"),
                new Scope("https://www.googleapis.com/auth/drive.appfolder")
        );
    }

    public List<Scope> getAppDataScopes() {
        return appDataScopes;
    }

    public List<Scope> getFileScopes() {
        return fileScopes;
    }

    public List<Scope> getAllScopes() {
        return allScopes;
    }

    /**
     * The success listener is tied to the activity, so it is dropped if the activity stops before
     * the result arrives. When hasResolution is true, the pending intent's UI is started with
     * requestCode, and the granted result returns through the activity rather than this callback.
     */
    public void requestAuthorization(final Activity activity, final int requestCode, List<Scope> scopes) {
        // Build the authorization request with the provided scopes
        final AuthorizationRequest authorizationRequest = AuthorizationRequest.builder()
                .setRequestedScopes(scopes)
                .build();

        // Perform the authorization request
        Identity.getAuthorizationClient(context).authorize(authorizationRequest)
                .addOnSuccessListener(activity, new OnSuccessListener<AuthorizationResult>() {
                    @Override
                    public void onSuccess(AuthorizationResult authorizationResult) {
                        if (authorizationResult.hasResolution()){
                            // Authorization needed, launch UI for user
                            PendingIntent intent = authorizationResult.getPendingIntent();
                            try {
                                activity.startIntentSenderForResult(
                                        intent.getIntentSender(),
                                        requestCode,
                                        null,
                                        0,
                                        0,
                                        0,
                                        null);
                            }catch (Exception e){
                                // Any exception thrown while launching the intent is passed to
                                // onError as its toString text.
                                callback.onError(e.toString());
                            }
                        }else{
                            callback.onAuthorizationResult(authorizationResult, requestCode);
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread, so it can be called from the credential executor thread or any other
     * thread.
     */
    public void showToast(final Activity activity, final String message){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void signInWithGoogle(final Activity activity, final int requestCode) {
        // Instantiate a Google sign-in request
        GetSignInWithGoogleOption.Builder signInOptionBuilder = new GetSignInWithGoogleOption.Builder(context.getString(2131952711));
        signInOptionBuilder.setNonce(context.getString(2131951667));

        // Create the Credential Manager request
        GetCredentialRequest.Builder requestBuilder = new GetCredentialRequest.Builder();
        requestBuilder.addCredentialOption(signInOptionBuilder.build());

        // Launch the Credential Manager UI
        CredentialManager.create(context).getCredentialAsync(context, requestBuilder.build(), new CancellationSignal(), Executors.newSingleThreadExecutor(), new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onError(GetCredentialException e) {
                callback.onCredentialError(e.getMessage());
            }

            @Override
            public void onResult(GetCredentialResponse result) {

                androidx.credentials.Credential credential = result.getCredential();

                // Check if the credential is a Google ID Token
                if (credential instanceof CustomCredential &&
                        credential.getType().equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {

                    GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());
                    String idToken = googleIdTokenCredential.getIdToken();
                    // The null second argument means the Firebase credential is built from the ID
                    // token alone, with no access token.
                    firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                            .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(Task<AuthResult> task) {
                                    if (task.isSuccessful()) {
                                        // Passes on the original Credential Manager response, not
                                        // the Firebase AuthResult.
                                        callback.onSignInSuccess(result, requestCode);

                                    } else {
                                        callback.onCredentialError(task.getException().getMessage());
                                    }
                                }
                            });
                }
            }
        });
    }
}
