/*
 * Forces an SDK level inside the 16 to 18 window PRNGFixes acts on, and expects the first
 * SafeRandom.getCurrent call to seed OpenSSL and install the Linux provider for SHA1PRNG.
 */
package morpho.etis.android.sdk.securerandom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.security.SecureRandom;

import org.apache.harmony.xnet.provider.jsse.NativeCrypto;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PRNGFixesTest {

    @Test
    public void oldAndroidSeedsOpenSslAndServesSha1prngFromUrandom() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        SafeRandom.getCurrent();
        // loadedBytes only grows, so exactly 1024 means one full load of SEED_LENGTH_BYTES.
        assertEquals(1024, NativeCrypto.loadedBytes);
        assertTrue(SecureRandom.getInstance("SHA1PRNG").getProvider() instanceof LinuxSecureRandomProvider);
    }
}
