/*
 * Gson model that maps the JSON "items" array to a list of SubItem. The list stays null when
 * "items" is absent.
 */
package com.garbetro.ytlike.models.youtubeModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LikedVideos {

    @SerializedName("items")
    ArrayList<SubItem> arrayList;

    public ArrayList<SubItem> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<SubItem> arrayList) {
        this.arrayList = arrayList;
    }
}
