/*
 * Encrypts and decrypts strings with AES-GCM under a 256-bit key. The key is kept Base64-encoded
 * in the settings under encryption_key and is generated the first time either method needs it.
 * encrypt outputs the Base64 of a 12-byte random IV followed by the ciphertext and its 128-bit
 * tag, and decrypt splits that same layout, so the two must stay in step.
 */
package app.ui;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts purchase data for storage in the settings with an AES key made on first use.
 * decrypt returns null for a missing or undecryptable value.
 */
public class EncryptionHelper {
    private static final String KEY_PREF = "encryption_key";

    private static SecretKeySpec key(Context context) throws Exception {
        String stored = PrefsStore.getString(context, KEY_PREF, "");
        // A missing key is generated and stored before use; if the stored key is later removed,
        // values encrypted earlier no longer decrypt and decrypt returns null.
        if (stored.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            PrefsStore.putString(context, KEY_PREF, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static String encrypt(Context context, String value) {
        try {
            byte[] iv = new byte[12];
            // A fresh IV on every call, since GCM must not reuse an IV under the same key.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            byte[] data = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null value, gives null rather than an exception.
            return null;
        }
    }

    public static String decrypt(Context context, String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the IV; doFinal checks the tag on the rest and throws on any
            // change, so altered input also yields null.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
