// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): a
// completed store purchase.
package com.revenuecat.purchases.models;

import java.util.List;

public final class StoreTransaction {
    private final String orderId, purchaseToken;
    private final long purchaseTime;
    private final List<String> skus;

    public StoreTransaction(String orderId, String purchaseToken, long purchaseTime, List<String> skus) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.skus = skus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Milliseconds since the epoch. */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    public List<String> getSkus() {
        return skus;
    }
}
