// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): the
// offerings of the store catalogue, by identifier.
package com.revenuecat.purchases;

import java.util.Map;

public final class Offerings {
    private final Map<String, Offering> all;
    private final Offering current;

    Offerings(Map<String, Offering> all, Offering current) {
        this.all = all;
        this.current = current;
    }

    /** Null for an unknown identifier. */
    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }

    public Offering getCurrent() {
        return current;
    }
}
