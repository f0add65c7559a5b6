/*
 * Gson model for a bet record that maps the JSON keys bet_id, bet_eng and bet_tur onto String
 * fields with plain getters and setters.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bet {
    @SerializedName("bet_id")
    @Expose
    private String betId;

    @SerializedName("bet_eng")
    @Expose
    private String betEng;

    @SerializedName("bet_tur")
    @Expose
    private String betTur;

    public String getBetId() {
        return betId;
    }

    public void setBetId(String betId) {
        this.betId = betId;
    }

    public String getBetEng() {
        return betEng;
    }

    public void setBetEng(String betEng) {
        this.betEng = betEng;
    }

    public String getBetTur() {
        return betTur;
    }

    public void setBetTur(String betTur) {
        this.betTur = betTur;
    }
}
