package com.garbetro.ytlike.models.general;

import com.garbetro.ytlike.R;
import com.google.gson.annotations.SerializedName;

/**
 * A campaign of the signed-in user: the prize paid, the seconds asked of each viewer and how many
 * of the target are completed.
 */
public class Campaign {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("prize")
    private int prize;
    @SerializedName("time")
    private int time;
    @SerializedName("completed")
    private int completed;
    @SerializedName("target")
    private int target;
    @SerializedName("type")
    private String type;
    @SerializedName("video")
    private RecentVideo video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrize() {
        return prize;
    }

    public int getTime() {
        return time;
    }

    public int getCompleted() {
        return completed;
    }

    public int getTarget() {
        return target;
    }

    public RecentVideo getVideo() {
        return video;
    }

    /**
     * The icon of the campaign's type: like campaigns get the like icon, others the campaign icon.
     */
    public int getTypeImage() {
        return "like".equals(type) ? R.drawable.ic_like : R.drawable.ic_campaign;
    }
}
