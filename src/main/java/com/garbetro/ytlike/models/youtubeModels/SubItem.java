package com.garbetro.ytlike.models.youtubeModels;

/**
 * One entry of a LikedVideos or Subscription list; nothing reads its fields yet.
 */
public class SubItem {
}
