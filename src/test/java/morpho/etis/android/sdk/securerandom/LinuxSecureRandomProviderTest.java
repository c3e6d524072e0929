/*
 * Checks that the provider's LinuxPRNG and SHA1PRNG aliases ignore caller seeding: two instances
 * given the same seed must still return different bytes.
 */
package morpho.etis.android.sdk.securerandom;

import static org.junit.Assert.assertFalse;

import java.security.SecureRandom;
import java.util.Arrays;

import org.junit.Test;

public class LinuxSecureRandomProviderTest {

    @Test
    public void aliasesServeUrandomBytesWhateverTheSeed() throws Exception {
        final LinuxSecureRandomProvider provider = new LinuxSecureRandomProvider();
        // All 16 bytes are zero, so identical seeding would make deterministic generators agree.
        final byte[] seed = new byte[16];
        for (final String alias : new String[] {"LinuxPRNG", "SHA1PRNG"}) {
            final SecureRandom first = SecureRandom.getInstance(alias, provider);
            final SecureRandom second = SecureRandom.getInstance(alias, provider);
            first.setSeed(seed);
            second.setSeed(seed);
            assertFalse(Arrays.equals(first.generateSeed(16), second.generateSeed(16)));
        }
    }
}
