/*
 * Runs deferred UI work as a Kotlin Function0 that picks its branch by an integer kind. Kinds 0 to
 * 21 throw IllegalStateException. Any other kind takes the payload as a WebDavSettingFragment and
 * reads the server config from its view model. If a config exists, it pairs it with the entered
 * credentials and navigates to the file view. Every throwable escapes unwrapped through
 * sneakyThrow.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;


public final class Initializer implements kotlin.jvm.functions.Function0 {
    /**
     * Any value outside 0 to 21, negatives included, falls to the default branch.
     */
    public final int kind;

    /**
     * For the default branch this must be a WebDavSettingFragment, or the cast throws
     * ClassCastException.
     */
    public final Object payload;

    public Initializer(final int kind, Object arg) {
        this.kind = kind;
        this.payload = arg;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object arg = payload;
            switch (kind) {
                // Kinds 0 to 21 wait in InitializerPending (no file constructs them yet).
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10:
                case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21:
                    throw new IllegalStateException("Initializer kind " + kind + " is not in the build yet");
                default: {
                    WebDavSettingFragment fragment = (WebDavSettingFragment) arg;

                    Meta meta = (Meta) fragment.getViewModel().serverConfig.getValue();

                    // With no config, nothing is navigated and invoke still returns Unit.
                    if (meta != null) {
                        String pwd = "";
                        WebDavPreferencesBinding binding = fragment.getBinding();
                        String user = String.valueOf(((TextInputEditText) ((WebDavPreferencesBinding) binding).pageThree.userEt).getText());

                        // The password is read only when a user name was typed, so ExtendedMeta
                        // never holds a password without a user.
                        if (user.length() != 0) {
                            WebDavPreferencesBinding binding1 = fragment.getBinding();
                            pwd = String.valueOf(((TextInputEditText) ((WebDavPreferencesBinding) binding1).pageThree.pwEt).getText());
                        }

                        ExtendedMeta fileInfo = new ExtendedMeta(meta, user, pwd);

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("webdav_info", fileInfo);
                        androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
                        androidx.navigation.NavDestination currentDestination = navController.getCurrentDestination();
                        // Navigating only from the preferences destination keeps a second call,
                        // made after the controller has already moved on, from firing the action
                        // again.
                        if (currentDestination != null && currentDestination.getId() == R.id.webDavPreferencesFragment) {
                            navController.navigate(R.id.action_webDavPreferencesFragment_to_fileViewFragment, bundle);
                        }
                    }

                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw here only ends the path for the compiler, and
            // the original throwable propagates as is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the cases above without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
