/*
 * Prints 16 bytes from each SafeRandom generator as hex, with its algorithm and provider name, so
 * the two can be compared by eye.
 */
package morpho.etis.android.sdk.securerandom;

import java.security.SecureRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's example: an app takes both generators and draws from each. */
@RunWith(RobolectricTestRunner.class)
public class SafeRandomExample {

    @Test
    public void run() {
        print("current", SafeRandom.getCurrent());
        print("linux", SafeRandom.getLinux());
    }

    private static void print(final String name, final SecureRandom sr) {
        final byte[] bytes = new byte[16];
        sr.nextBytes(bytes);
        final StringBuilder hex = new StringBuilder();
        for (final byte b : bytes) {
            // %02x pads to two digits and prints a negative byte unsigned, e.g. -1 as ff and 10 as
            // 0a, so 16 bytes give 32 characters.
            hex.append(String.format("%02x", b));
        }
        System.out.println(name + ": " + sr.getAlgorithm() + " from " + sr.getProvider().getName() + ": " + hex);
    }
}
