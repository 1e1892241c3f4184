/*
 * Thin static wrappers over the platform BiometricManager: fetch it from a Context, ask whether
 * authentication is possible, and look up by reflection a canAuthenticate overload that takes a
 * CryptoObject.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import java.lang.reflect.Method;

public abstract class BiometricCompat {
    public static int canAuthenticate(BiometricManager biometricManager) {
        return biometricManager.canAuthenticate();
    }

    public static BiometricManager getBiometricManager(Context context) {
        return context.getSystemService(BiometricManager.class);
    }

    /**
     * Returns null instead of throwing when the running platform's BiometricManager has no such
     * overload, so callers must check for null before invoking it.
     */
    public static Method findCanAuthenticateWithCryptoMethod() {
        try {
            Method method = BiometricManager.class.getMethod("canAuthenticate", new Class[]{BiometricPrompt.CryptoObject.class});
            return method;
        }
        catch (NoSuchMethodException noSuchMethodException) {
            return null;
        }
    }
}
