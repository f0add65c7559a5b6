// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): a store
// product from the catalogue.
package com.revenuecat.purchases.models;

public final class StoreProduct {
    private final String sku;
    private final Price price;

    public StoreProduct(String sku, Price price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public Price getPrice() {
        return price;
    }
}
