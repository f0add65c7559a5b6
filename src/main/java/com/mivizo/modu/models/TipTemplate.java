/*
 * Gson model for a tip template, nested as a list inside MultipleTip, that maps ten snake_case
 * keys onto String fields with getters and setters. The four fields whose keys end in _boolean are
 * Strings like the rest. Nothing here parses flags or numbers, so callers interpret every value.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipTemplate {
    @SerializedName("template_id")
    @Expose
    private String templateId;

    @SerializedName("template_name")
    @Expose
    private String templateName;

    /**
     * A String, not a boolean: Gson's String adapter stores a JSON true as the text "true" and a
     * JSON 1 as "1", so callers comparing against one form will miss the other.
     */
    @SerializedName("credit_boolean")
    @Expose
    private String creditBoolean;

    /**
     * Kept as text, so a credit amount must be parsed before any arithmetic.
     */
    @SerializedName("credit_value")
    @Expose
    private String creditValue;

    @SerializedName("subscription_boolean")
    @Expose
    private String subscriptionBoolean;

    /**
     * A single String; any splitting into separate products is left to callers.
     */
    @SerializedName("subscription_products")
    @Expose
    private String subscriptionProducts;

    /**
     * Raw text like the other flags; see creditBoolean for how Gson fills it.
     */
    @SerializedName("trust_boolean")
    @Expose
    private String trustBoolean;

    /**
     * Unparsed, so any threshold check must convert it first.
     */
    @SerializedName("trust_value")
    @Expose
    private String trustValue;

    @SerializedName("notification_boolean")
    @Expose
    private String notificationBoolean;

    @SerializedName("notification_text")
    @Expose
    private String notificationText;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getCreditBoolean() {
        return creditBoolean;
    }

    public void setCreditBoolean(String creditBoolean) {
        this.creditBoolean = creditBoolean;
    }

    public String getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(String creditValue) {
        this.creditValue = creditValue;
    }

    public String getSubscriptionBoolean() {
        return subscriptionBoolean;
    }

    public void setSubscriptionBoolean(String subscriptionBoolean) {
        this.subscriptionBoolean = subscriptionBoolean;
    }

    public String getSubscriptionProducts() {
        return subscriptionProducts;
    }

    public void setSubscriptionProducts(String subscriptionProducts) {
        this.subscriptionProducts = subscriptionProducts;
    }

    public String getTrustBoolean() {
        return trustBoolean;
    }

    public void setTrustBoolean(String trustBoolean) {
        this.trustBoolean = trustBoolean;
    }

    public String getTrustValue() {
        return trustValue;
    }

    public void setTrustValue(String trustValue) {
        this.trustValue = trustValue;
    }

    public String getNotificationBoolean() {
        return notificationBoolean;
    }

    public void setNotificationBoolean(String notificationBoolean) {
        this.notificationBoolean = notificationBoolean;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }
}
