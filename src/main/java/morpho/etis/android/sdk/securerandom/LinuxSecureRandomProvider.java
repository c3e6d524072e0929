/*
 * Registers the /dev/urandom-backed SecureRandom engine as a provider service, so
 * SecureRandom.getInstance can create it through this provider by its algorithm name or by either
 * alias.
 */
package morpho.etis.android.sdk.securerandom;

import java.security.Provider;
import java.util.ArrayList;
import java.util.List;

public final class LinuxSecureRandomProvider extends Provider {

    private static final long serialVersionUID = -5694469772280645126L;

    private static final String PROVIDER_NAME = "MorphoLinuxSecureRandomProvider";

    private static final String ALGORITHM = "LinuxSecureRandom";

    private static final List<String> ALIASES = new ArrayList<String>();

    static {
        ALIASES.add("LinuxPRNG");
        // Registering the SHA1PRNG alias lets requests for that name through this provider resolve
        // to the urandom engine.
        ALIASES.add("SHA1PRNG");
    }

    public LinuxSecureRandomProvider() {
        super(PROVIDER_NAME, 1.0d, "Provider of the Morpho SecureRandom implementation based on linux PRNG /dev/urandom");
        putService(new Provider.Service(this, "SecureRandom", ALGORITHM, LinuxSecureRandom.class.getName(), ALIASES, null));
    }

    public String getAlgorithm() {
        return ALGORITHM;
    }
}
