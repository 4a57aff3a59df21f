/*
 * Gson model for a video's content details that keeps the raw duration text. getDurationInMillis
 * turns that text into milliseconds.
 */
package com.garbetro.ytlike.models.youtubeModels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ContentDetails {

    @SerializedName("duration")
    String duration;


    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }



    // Parses a duration such as "PT1H2M3S"; the result is in milliseconds.
    public long getDurationInMillis(){
        // A null or empty duration gives 0 instead of failing in substring.
        if (TextUtils.isEmpty(duration))
            return 0L;
        // Drops the first two characters, taken to be the "PT" prefix, so for example "PT1H2M3S"
        // becomes "1H2M3S".
        String youTubeTime = duration.substring(2);
        long durationInMilliseconds = 0;
        // Only H, M and S are read, in that order, each with its seconds factor. "PT5M" skips H
        // and S and gives 300000.
        String timeKeysArray[][] = new String[][]{{"H", "3600"}, {"M", "60"}, {"S", "1"}};
        for (int i = 0; i < timeKeysArray.length; i++) {
            int unitIndex = youTubeTime.indexOf(timeKeysArray[i][0]);
            if (unitIndex != -1) {
                String unitCount = youTubeTime.substring(0, unitIndex);
                durationInMilliseconds += (Integer.parseInt(unitCount) * Integer.parseInt(timeKeysArray[i][1])) * 1000;
                // Cuts off the number and its unit letter, so the next unit's number starts at
                // index 0. Trace for "1H2M3S": 3600000 and "2M3S", then 120000 and "3S", then
                // 3000, for a total of 3723000. Each unit's product is computed in int before it
                // is added to the long.
                youTubeTime = youTubeTime.substring(unitCount.length() + 1);
            }
        }
        return durationInMilliseconds;
    }
}
