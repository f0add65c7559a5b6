// Stand-in for the RevenueCat billing library (a store billing service, not rebuilt here): offerings
// come from the store catalogue file catalogue.json next to this class, and every purchase answers
// unpaid (cancelled by the user) unless test code sets storeAnswersPaid.
package com.revenuecat.purchases;

import android.app.Activity;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Purchases {
    private static final String CATALOGUE = "/com/revenuecat/purchases/catalogue.json";
    private static Purchases sharedInstance;
    /** Only test code sets this (from this package among the tests): purchases then answer paid. */
    static boolean storeAnswersPaid;

    private Purchases() {}

    /**
     * The configuration is ignored, unlike the library, which sets itself up from its API key;
     * each call replaces the shared instance.
     */
    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) throw new IllegalStateException("Purchases is not configured");
        return sharedInstance;
    }

    /** Answers on the spot: onReceived with the catalogue, or onError if it can't be read. */
    public void getOfferings(ReceiveOfferingsCallback callback) {
        // Offerings are read from catalogue.json on the class path and handed over before this
        // returns; the library fetches them from its servers.
        Offerings offerings;
        try {
            offerings = readCatalogue();
        } catch (IOException | JSONException e) {
            callback.onError(new PurchasesError("Store catalogue can't be read: " + e.getMessage()));
            return;
        }
        callback.onReceived(offerings);
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, PurchaseCallback callback) {
        // Unlike the library, no billing flow opens: the purchase fails as user-cancelled, or with
        // the switch set succeeds with an invented transaction.
        if (!storeAnswersPaid) {
            callback.onError(new PurchasesError("Purchase cancelled: no store billing here"), true);
            return;
        }
        StoreTransaction transaction = new StoreTransaction("GPA." + UUID.randomUUID(),
                UUID.randomUUID().toString(), System.currentTimeMillis(),
                Collections.singletonList(packageToPurchase.getProduct().getSku()));
        callback.onCompleted(transaction, new CustomerInfo());
    }

    private static Offerings readCatalogue() throws IOException, JSONException {
        JSONObject root = new JSONObject(readResource());
        Map<String, Offering> all = new HashMap<>();
        JSONArray offerings = root.getJSONArray("offerings");
        for (int i = 0; i < offerings.length(); i++) {
            JSONObject offering = offerings.getJSONObject(i);
            JSONArray packages = offering.getJSONArray("packages");
            List<Package> list = new ArrayList<>();
            for (int j = 0; j < packages.length(); j++) {
                JSONObject p = packages.getJSONObject(j);
                list.add(new Package(p.getString("identifier"),
                        new StoreProduct(p.getString("sku"), new Price(p.getString("price")))));
            }
            all.put(offering.getString("identifier"), new Offering(list));
        }
        return new Offerings(all, all.get(root.getString("current")));
    }

    private static String readResource() throws IOException {
        try (InputStream in = Purchases.class.getResourceAsStream(CATALOGUE)) {
            if (in == null) throw new IOException(CATALOGUE + " not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
