/*
 * Runs at the default test SDK, outside the patched range, where getCurrent is expected to return
 * the very instance that getLinux returns.
 */
package morpho.etis.android.sdk.securerandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.security.SecureRandom;
import java.util.Arrays;

import org.apache.harmony.xnet.provider.jsse.NativeCrypto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeRandomTest {

    @Test
    public void currentIsTheLinuxGeneratorWithoutSystemOpenSsl() {
        final SecureRandom linux = SafeRandom.getLinux();
        assertSame(linux, SafeRandom.getCurrent());
        assertEquals("LinuxSecureRandom", linux.getAlgorithm());
        assertEquals("MorphoLinuxSecureRandomProvider", linux.getProvider().getName());
        // generateSeed must honour the requested length and give fresh bytes on each call; two
        // equal 16-byte draws would fail the next assertion.
        assertEquals(32, linux.generateSeed(32).length);
        assertFalse(Arrays.equals(linux.generateSeed(16), linux.generateSeed(16)));
        // PRNGFixes leaves SDK 35 alone
        assertEquals(0, NativeCrypto.loadedBytes);
    }
}
