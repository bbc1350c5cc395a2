/*
 * Contract for a source of a string token: read the current value, register a listener for new
 * tokens, or request one as a Play services Task.
 */
package app.tokens;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {

    interface TokenListener {
        void onTokenReceived(String token);
    }

    String getToken();

    void setTokenListener(TokenListener listener);

    Task<String> requestToken();

}
