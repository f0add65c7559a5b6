// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): the
// configuration is accepted and not used, as there is no store account to reach.
package com.revenuecat.purchases;

import android.content.Context;

public final class PurchasesConfiguration {
    private PurchasesConfiguration() {}

    public static final class Builder {
        public Builder(Context context, String apiKey) {}

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
