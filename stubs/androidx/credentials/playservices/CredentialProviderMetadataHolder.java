// Stand-in for androidx.credentials.playservices.CredentialProviderMetadataHolder
// (androidx.credentials:credentials-play-services-auth): the manifest service whose meta-data names the
// Credential Manager provider (CredentialProviderPlayServicesImpl stand-in); it is never bound.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
