/*
 * Gson model pairing two strings from a purchase record, tahmin_kupon and content_id; either is
 * null when its key is absent.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedTips {
    @SerializedName("tahmin_kupon")
    @Expose
    private String tahminKupon;

    @SerializedName("content_id")
    @Expose
    private String contentId;

    public String getTahminKupon() {
        return tahminKupon;
    }

    public String getContentId() {
        return contentId;
    }
}
