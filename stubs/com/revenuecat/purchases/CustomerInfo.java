// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): the
// customer's entitlements, which the app does not read.
package com.revenuecat.purchases;

public final class CustomerInfo {
    CustomerInfo() {}
}
