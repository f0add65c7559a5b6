/*
 * Gson model for one tip: id, odd and result as strings, plus four nested lists and one purchased
 * flag that is changed locally.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleTip {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("odd")
    @Expose
    private String odd;

    /**
     * In the tests, result "0" marks a lost tip, "1" a won one and "2" one still waiting.
     */
    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("fixture")
    @Expose
    private List<Fixture> fixture;

    /**
     * This is null, not empty, when the JSON has no tip_template key; the coupon-detail adapter
     * test builds rows without a template.
     */
    @SerializedName("tip_template")
    @Expose
    private List<TipTemplate> tipTemplate;

    @SerializedName("category")
    @Expose
    private List<Category> category;

    @SerializedName("bet")
    @Expose
    private List<Bet> bet;

    /**
     * It stays false after parsing unless the JSON carries a purchased key; the premium test sets
     * it through setPurchased to unlock a row.
     */
    private boolean purchased;

    public String getId() {
        return id;
    }

    public String getOdd() {
        return odd;
    }

    public String getResult() {
        return result;
    }

    public List<Fixture> getFixture() {
        return fixture;
    }

    public List<TipTemplate> getTipTemplate() {
        return tipTemplate;
    }

    public List<Category> getCategory() {
        return category;
    }

    public List<Bet> getBet() {
        return bet;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
