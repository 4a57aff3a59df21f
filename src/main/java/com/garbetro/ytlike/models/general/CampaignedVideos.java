/*
 * Holds a list of RecentVideo entries under the name thumbnails. The list starts empty rather than
 * null, and the setter replaces it outright.
 */
package com.garbetro.ytlike.models.general;

import java.util.ArrayList;

public class CampaignedVideos {
    private ArrayList<RecentVideo> thumbnails = new ArrayList<>();

    public ArrayList<RecentVideo> getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ArrayList<RecentVideo> thumbnails) {
        this.thumbnails = thumbnails;
    }
}
