/*
 * Supplies random bytes by reading /dev/urandom through one stream shared by all instances and
 * opened when the class loads; seed generation reads the same stream, and supplied seeds are
 * ignored.
 */
package morpho.etis.android.sdk.securerandom;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandomSpi;

public final class LinuxSecureRandom extends SecureRandomSpi {

    private static final long serialVersionUID = 2685066545370858214L;

    private static final DataInputStream stream;

    static {
        try {
            stream = new DataInputStream(new FileInputStream("/dev/urandom"));
        } catch (final FileNotFoundException ex) {
            // A missing device file makes class initialization fail with this unchecked exception.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected byte[] engineGenerateSeed(final int numBytes) {
        final byte[] bytes = new byte[numBytes];
        this.engineNextBytes(bytes);
        return bytes;
    }

    @Override
    protected void engineNextBytes(final byte[] bytes) {
        // Locking the shared stream stops concurrent callers from interleaving reads into their
        // arrays.
        synchronized (stream) {
            try {
                stream.readFully(bytes);
            } catch (final IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    @Override
    protected void engineSetSeed(final byte[] seed) {
        /* NOOP */
    }
}
