/*
 * Gathers the string keys for values stored in CacheHelper's preferences file. Each constant must
 * keep its text, because changing one leaves values stored under the old key unreadable. Two
 * constants with the same text would read and overwrite the same entry.
 */
package com.garbetro.ytlike.base;

/**
 * Keys of the values that CacheHelper keeps in its preferences file; each key is distinct.
 */
public class Constants {
    public static final String USER = "user";
    public static final String TOKEN = "token";
    public static final String CHANNEL_ID = "channel_id";
    public static final String GOOGLE_ACCOUNT = "google_account";
    public static final String APP_RATED = "app_rated";
    public static final String AD_FREE = "ad_free";
    public static final String SERVER_TIME = "server_time";
    public static final String CONTINUE_VIEW_TIME = "continue_view_time";
    public static final String CAMPAIGNED_VIDS = "campaigned_vids";
    public static final String WEB_KEY = "web_key";
    public static final String WebviewAccount = "webview_account";
    public static final String Add_Campaign_Ad = "add_campaign_ad";
    public static final String AFTER_SUB_AD_COUNTER = "after_sub_ad_counter";
    public static final String AFTER_LIKE_AD_COUNTER = "after_like_ad_counter";
    public static final String AFTER_VIEW_AD_COUNTER = "after_view_ad_counter";
}
