/*
 * Stand-in for the platform class of Android 4.1 to 4.3, which no other host has: it holds only
 * RAND_load_file, reading the named file into a pool of its own as OpenSSL's PRNG would.
 */
package org.apache.harmony.xnet.provider.jsse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class NativeCrypto {

    /** Bytes loaded into the pool so far, for tests to read. */
    public static long loadedBytes;

    private static byte[] pool;

    private NativeCrypto() {
        /* Not allowed */
    }

    public static int RAND_load_file(final String filename, final long maxBytes) throws IOException {
        // Each call replaces the pool; OpenSSL adds to it.
        pool = new byte[(int) maxBytes];
        int read = 0;
        try (InputStream in = new FileInputStream(filename)) {
            for (int n; read < pool.length && (n = in.read(pool, read, pool.length - read)) > 0; ) {
                read += n;
            }
        }
        loadedBytes += read;
        return read;
    }
}
