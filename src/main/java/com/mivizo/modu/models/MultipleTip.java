/*
 * Gson model for one combined tip returned by MultipleTipsApiService. Scalar values are kept as
 * Strings, and three nested lists hold Category, TipTemplate and SingleTip objects. Every mapped
 * field carries @SerializedName and @Expose, while purchased is a local flag with neither, set
 * through setPurchased.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleTip {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Holds the single_tips_array value as raw text, separate from the parsed singleTips list;
     * nothing here keeps the two in step.
     */
    @SerializedName("single_tips_array")
    @Expose
    private String singleTipsArray;

    /**
     * Stays a String, so any arithmetic on the total needs the caller to parse it first.
     */
    @SerializedName("total_odd")
    @Expose
    private String totalOdd;

    @SerializedName("tip_template_id")
    @Expose
    private String tipTemplateId;

    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("insert_date")
    @Expose
    private String insertDate;

    /**
     * Declared as lists, so the JSON must give arrays under these keys; a single object here makes
     * Gson fail with a JsonSyntaxException, and a missing key leaves the field null.
     */
    @SerializedName("category")
    @Expose
    private List<Category> category;

    @SerializedName("tip_template")
    @Expose
    private List<TipTemplate> tipTemplate;

    @SerializedName("single_tips")
    @Expose
    private List<SingleTip> singleTips;

    /**
     * With no annotations, Gson fills it from a JSON purchased key only when it is not limited to
     * exposed fields; otherwise it stays false until setPurchased is called.
     */
    private boolean purchased;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSingleTipsArray() {
        return singleTipsArray;
    }

    public void setSingleTipsArray(String singleTipsArray) {
        this.singleTipsArray = singleTipsArray;
    }

    public String getTotalOdd() {
        return totalOdd;
    }

    public void setTotalOdd(String totalOdd) {
        this.totalOdd = totalOdd;
    }

    public String getTipTemplateId() {
        return tipTemplateId;
    }

    public void setTipTemplateId(String tipTemplateId) {
        this.tipTemplateId = tipTemplateId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    public List<TipTemplate> getTipTemplate() {
        return tipTemplate;
    }

    public void setTipTemplate(List<TipTemplate> tipTemplate) {
        this.tipTemplate = tipTemplate;
    }

    /**
     * Returns null when the response lacks single_tips, since Gson leaves absent fields unset.
     */
    public List<SingleTip> getSingleTips() {
        return singleTips;
    }

    public void setSingleTips(List<SingleTip> singleTips) {
        this.singleTips = singleTips;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
