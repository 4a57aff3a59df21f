/*
 * Pairs a YouTube Data API VideoListResponse with a SubscriptionListResponse, so both results can
 * travel as a single value. The constructor stores the references it is given. Either one can be
 * replaced later through its setter, and a null passed in is returned unchanged by the getter.
 */
package com.garbetro.ytlike.models.youtubeModels;

import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.google.api.services.youtube.model.VideoListResponse;

public class SubsAndLikedVideos {

    private VideoListResponse videoListResponse;
    private SubscriptionListResponse subscriptionListResponse;

    public SubsAndLikedVideos(VideoListResponse videoListResponse, SubscriptionListResponse subscriptionListResponse) {
        this.videoListResponse = videoListResponse;
        this.subscriptionListResponse = subscriptionListResponse;
    }

    public VideoListResponse getVideoListResponse() {
        return videoListResponse;
    }

    public void setVideoListResponse(VideoListResponse videoListResponse) {
        this.videoListResponse = videoListResponse;
    }

    public SubscriptionListResponse getSubscriptionListResponse() {
        return subscriptionListResponse;
    }

    public void setSubscriptionListResponse(SubscriptionListResponse subscriptionListResponse) {
        this.subscriptionListResponse = subscriptionListResponse;
    }
}
