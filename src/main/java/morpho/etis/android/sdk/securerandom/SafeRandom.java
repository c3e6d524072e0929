package morpho.etis.android.sdk.securerandom;

import android.annotation.SuppressLint;
import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

/**
 * A class to retrieve safe SecureRandom instance for recent Android Versions (includes OpenSSL fix). Make sure to call
 * {@link #getCurrent()} in case your code is expected to run on old Android versions as well.
 */

@SuppressLint("TrulyRandom")
public final class SafeRandom {

    private static final LinuxSecureRandomProvider linuxProvider = new LinuxSecureRandomProvider();

    private static final SecureRandom linuxSr;

    private static final SecureRandom currentSr;

    static {
        // Apply fix as early as possible
        PRNGFixes.apply();

        // Use (fixed) linux SR as fallback, get the strong SR
        try {
            linuxSr = SecureRandom.getInstance(linuxProvider.getAlgorithm(), linuxProvider);
        } catch (final NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        SecureRandom openSslSr = null;
        // Above SDK 18, an OpenSSL-backed SHA1PRNG from the system is preferred; otherwise the
        // Linux provider is made the top-priority provider.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            final Provider[] provs = Security.getProviders("SecureRandom.SHA1PRNG");
            for (final Provider prov : provs) {
                final Provider.Service service = prov.getService("SecureRandom", "SHA1PRNG");
                if (service != null) {
                    final Class<?> spiClass;
                    try {
                        spiClass = Class.forName(service.getClassName());
                    } catch (final ClassNotFoundException ex) {
                        // ignore
                        continue;
                    }

                    // Both the class name and the boot class loader must match, so an app-supplied
                    // class with the same name is never chosen.
                    if (spiClass.getName().endsWith("OpenSSLRandom") && isAndroidSystemClass(spiClass)) {
                        try {
                            openSslSr = SecureRandom.getInstance("SHA1PRNG", prov);
                        } catch (final NoSuchAlgorithmException ex) {
                            // ignore, shouldn't happen
                            continue;
                        }

                        // Extra seeding from /dev/urandom supplements the OpenSSL generator's own
                        // state.
                        openSslSr.setSeed(linuxSr.generateSeed(1024));
                        break;
                    }
                }
            }
        } else {
            Security.insertProviderAt(linuxProvider, 1);
        }
        // If no matching system OpenSSL SHA1PRNG was found, the /dev/urandom generator is used
        // instead.
        currentSr = (openSslSr != null) ? openSslSr : linuxSr;
    }

    // check if class is loaded by Android System
    // => isn't fooled by another implementation with same class name
    private static boolean isAndroidSystemClass(final Class<?> clazz) {
        final ClassLoader cl = clazz.getClassLoader();
        // A null loader also counts as not a system class.
        return cl != null && cl.getClass().getName().equals("java.lang.BootClassLoader");
    }

    private SafeRandom() {
        /* Not allowed */
    }

    public static SecureRandom getCurrent() {
        return currentSr;
    }

    public static SecureRandom getLinux() {
        return linuxSr;
    }
}
