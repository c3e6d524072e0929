package morpho.etis.android.sdk.securerandom;

import android.os.Build;

/**
 * Fixes OpenSSL's PRNG on Android 4.1 to 4.3 (SDK 16 to 18), whose state every app process
 * inherits from Zygote, by seeding it from /dev/urandom.
 */
public final class PRNGFixes {

    private static final int SEED_LENGTH_BYTES = 1024;

    private PRNGFixes() {
        /* Not allowed */
    }

    /**
     * Seeds OpenSSL's PRNG on SDK 16 to 18; does nothing on any other version.
     *
     * @throws SecurityException if the PRNG could not be seeded.
     */
    public static void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        final int bytesRead;
        try {
            // Reflection, since NativeCrypto exists only on these versions; any lookup, access or
            // invocation failure becomes a SecurityException.
            bytesRead = (Integer) Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto")
                    .getMethod("RAND_load_file", String.class, long.class)
                    .invoke(null, "/dev/urandom", (long) SEED_LENGTH_BYTES);
        } catch (final Exception ex) {
            throw new SecurityException("Failed to seed OpenSSL PRNG", ex);
        }
        // A short read leaves the pool under-seeded, so anything under 1024 bytes fails instead of
        // returning.
        if (bytesRead < SEED_LENGTH_BYTES) {
            throw new SecurityException("Only " + bytesRead + " bytes read from /dev/urandom");
        }
    }
}
