// Stand-in for the PayTPV (PAYCOMET) Android SDK (not served here): merchant configuration; no gateway is contacted, so the credentials are not kept.
package com.paytpv.androidsdk.Model.Basic;

public final class PTPVConfiguration {
    private PTPVConfiguration() {}

    public static class PTPVConfigurationBuilder {
        public PTPVConfigurationBuilder(String user, String terminal, String password) {}

        public PTPVConfiguration build() {
            return new PTPVConfiguration();
        }
    }
}
