package com.garbetro.ytlike.models.general;

import com.google.gson.annotations.SerializedName;

/**
 * A video that a campaign was made for: its id and thumbnail URL.
 */
public class RecentVideo {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
