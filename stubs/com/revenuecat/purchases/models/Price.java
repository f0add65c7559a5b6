// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): a
// product's price as the store formats it, e.g. "29,99 TL".
package com.revenuecat.purchases.models;

public final class Price {
    private final String formatted;

    public Price(String formatted) {
        this.formatted = formatted;
    }

    public String getFormatted() {
        return formatted;
    }
}
