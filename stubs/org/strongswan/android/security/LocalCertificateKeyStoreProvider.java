// Stand-in for strongSwan's LocalCertificateKeyStoreProvider (org.strongswan.android.security),
// which no registry here serves: a security provider with no services (no local certificates).
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    public LocalCertificateKeyStoreProvider() {
        super("LocalCertificateKeyStoreProvider", "1.0",
                "Stand-in for strongSwan's KeyStore of local certificates (no services)");
    }
}
