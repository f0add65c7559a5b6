/*
 * Gson model for the League objects returned by LeagueApiService. It maps eight snake_case JSON
 * keys onto String fields with plain getters and setters and holds no logic of its own.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class League {
    /**
     * Kept as a String, which matches the String lig_id parameter that StandingsApiService takes,
     * so it can be passed on without conversion.
     */
    @SerializedName("lig_id")
    @Expose
    private String ligId;

    @SerializedName("lig_ad")
    @Expose
    private String ligAd;

    @SerializedName("ulke")
    @Expose
    private String ulke;

    @SerializedName("ulke_flag")
    @Expose
    private String ulkeFlag;

    /**
     * Unparsed text; nothing here restricts it to known values.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("lig_logo")
    @Expose
    private String ligLogo;

    @SerializedName("sezon")
    @Expose
    private String sezon;

    /**
     * Kept as raw text rather than a boolean, so callers must compare the string themselves. Its
     * JSON key matches the selected query parameter of getSelectedLeagues.
     */
    @SerializedName("selected")
    @Expose
    private String selected;

    public String getLigId() {
        return ligId;
    }

    public void setLigId(String ligId) {
        this.ligId = ligId;
    }

    public String getLigAd() {
        return ligAd;
    }

    public void setLigAd(String ligAd) {
        this.ligAd = ligAd;
    }

    public String getUlke() {
        return ulke;
    }

    public void setUlke(String ulke) {
        this.ulke = ulke;
    }

    public String getUlkeFlag() {
        return ulkeFlag;
    }

    public void setUlkeFlag(String ulkeFlag) {
        this.ulkeFlag = ulkeFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLigLogo() {
        return ligLogo;
    }

    public void setLigLogo(String ligLogo) {
        this.ligLogo = ligLogo;
    }

    public String getSezon() {
        return sezon;
    }

    public void setSezon(String sezon) {
        this.sezon = sezon;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
