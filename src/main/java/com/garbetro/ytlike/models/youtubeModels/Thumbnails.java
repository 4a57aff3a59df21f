/*
 * Gson model for thumbnail sizes that keeps only the "high" and "maxres" entries. Each entry is a
 * ThumbnailItem holding its url. An entry is null when the JSON lacks that size, so callers must
 * check before reading the url.
 */
package com.garbetro.ytlike.models.youtubeModels;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("high")
    private ThumbnailItem high;
    @SerializedName("maxres")
    private ThumbnailItem maxres;


    public ThumbnailItem getHigh() {
        return high;
    }

    public void setHigh(ThumbnailItem high) {
        this.high = high;
    }


    public ThumbnailItem getMaxres() {
        return maxres;
    }

    public void setMaxres(ThumbnailItem maxres) {
        this.maxres = maxres;
    }

    public static class ThumbnailItem {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
