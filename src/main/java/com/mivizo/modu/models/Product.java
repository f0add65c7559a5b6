/*
 * Gson model for the packages returned by urunler-json.php. It maps seven snake_case keys onto
 * String fields with plain getters and setters and does no parsing, so every number, price and
 * flag reaches callers as the raw text from the response.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @SerializedName("product_id")
    @Expose
    private String productId;

    @SerializedName("package_name")
    @Expose
    private String packageName;

    /**
     * The credit count stays a String; callers must parse it before any arithmetic.
     */
    @SerializedName("package_credit_number")
    @Expose
    private String packageCreditNumber;

    /**
     * The price arrives as text and is shown or parsed by callers; nothing here formats or
     * validates it.
     */
    @SerializedName("package_price")
    @Expose
    private String packagePrice;

    /**
     * Holds the Google Play product id exactly as given under package_google_play_id; nothing here
     * checks it.
     */
    @SerializedName("package_google_play_id")
    @Expose
    private String packageGooglePlayId;

    @SerializedName("package_image")
    @Expose
    private String packageImage;

    /**
     * Unparsed text, so any visibility check compares this raw string.
     */
    @SerializedName("package_visibility")
    @Expose
    private String packageVisibility;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageCreditNumber() {
        return packageCreditNumber;
    }

    public void setPackageCreditNumber(String packageCreditNumber) {
        this.packageCreditNumber = packageCreditNumber;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackageGooglePlayId() {
        return packageGooglePlayId;
    }

    public void setPackageGooglePlayId(String packageGooglePlayId) {
        this.packageGooglePlayId = packageGooglePlayId;
    }

    public String getPackageImage() {
        return packageImage;
    }

    public void setPackageImage(String packageImage) {
        this.packageImage = packageImage;
    }

    public String getPackageVisibility() {
        return packageVisibility;
    }

    public void setPackageVisibility(String packageVisibility) {
        this.packageVisibility = packageVisibility;
    }
}
