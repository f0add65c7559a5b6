// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): an error
// answered to a callback.
package com.revenuecat.purchases;

public final class PurchasesError {
    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
