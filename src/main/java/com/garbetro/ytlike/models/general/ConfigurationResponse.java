/*
 * Gson model for a configuration reply carrying youtubeWebKey. The getter turns a missing or empty
 * key into an empty string, so callers never receive null.
 */
package com.garbetro.ytlike.models.general;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ConfigurationResponse {

    @SerializedName("youtubeWebKey")
    private String youtubeWebKey;

    public String getYoutubeWebKey() {
        if (TextUtils.isEmpty(youtubeWebKey))
            return "";

        return youtubeWebKey;
    }

    public void setYoutubeWebKey(String youtubeWebKey) {
        this.youtubeWebKey = youtubeWebKey;
    }
}
