/*
 * Gson fills these fields from the backend's JSON by the keys in the annotations. A key absent
 * from the JSON leaves its string null and vip false, as with CacheHelperTest's user that has no
 * id or photo.
 */
package com.garbetro.ytlike.models.general;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the backend sends it.
 */
public class User {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("photo")
    private String photo;
    @SerializedName("vip")
    private boolean vip;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isVip() {
        return vip;
    }
}
