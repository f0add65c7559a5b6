/*
 * Gson model for one news item: title, description, link, publication date and image address, each
 * a string from its annotated key and null when absent.
 */
package com.mivizo.modu.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The news test expects this link to be opened in a view intent after the user confirms a
     * dialog.
     */
    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("pub_date")
    @Expose
    private String pubDate;

    @SerializedName("img_url")
    @Expose
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
