/*
 * Persists the app's session and settings in one private SharedPreferences file. Objects are
 * stored as Gson JSON strings, while flags, counters and timestamps are stored as native booleans,
 * ints and longs. All writes go through one Editor created in the constructor, so edits queued by
 * one call are written by whichever commit or apply runs next on this instance.
 */
package com.garbetro.ytlike.base;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.garbetro.ytlike.models.general.CampaignedVideos;
import com.garbetro.ytlike.models.general.RecentVideo;
import com.garbetro.ytlike.models.general.User;

import org.jetbrains.annotations.NotNull;

public class CacheHelper {
    private static final String PREFERENCES_NAME = "com.garbetro.ytlike";
    private static final String LOG_TAG = "CacheHelper";
    private static final int PREFERENCES_MODE = Context.MODE_PRIVATE;
    /**
     * getInstance creates this lazily with the first context passed. Later calls get the same
     * instance whatever context they pass.
     */
    private static CacheHelper objectCache;
    /**
     * One Gson serves every object key, and getObject must be given the class that was stored
     * under that key.
     */
    private static Gson GSON = new Gson();
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public CacheHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES_NAME,
                PREFERENCES_MODE);
        // The editor is kept for the helper's whole lifetime rather than created for each write.
        editor = preferences.edit();

    }

    public static CacheHelper getInstance(Context context) {
        if (objectCache == null) {
            objectCache = new CacheHelper(context);
        }
        return objectCache;
    }


    public void putObject(String key, Object object) {
        // Strings are stored as JSON too: a token abc is saved as "abc" with quotes, and getObject
        // with String.class strips the quotes again.
        String json = GSON.toJson(object);
        editor.putString(key, json);

        // commit writes synchronously and returns only after the file is written, unlike the apply
        // used by the setters further down.
        editor.commit();
    }

    public void putObject(String key, boolean bool) {
        editor.putBoolean(key, bool);
        editor.commit();
    }

    public void commit() {

        editor.commit();
    }

    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        // A missing key yields null, which isUserLoggedIn and the typed getters pass straight
        // through.
        if (json == null) {
            return null;
        }

        return GSON.fromJson(json, classOfT);
    }

    public boolean getBool(String key) {

        return preferences.getBoolean(key, false);
    }

    public void removeObject(String key) {
        editor.remove(key);
        editor.commit();
    }

    public boolean isUserLoggedIn() {
        return getObject(Constants.USER, User.class) != null;
    }

    public void saveToken(@NotNull String accessToken) {
        putObject(Constants.TOKEN, accessToken);
    }

    public String getToken() {
        return getObject(Constants.TOKEN, String.class);
    }

    public void saveUser(@NotNull User user) {
        putObject(Constants.USER, user);
    }

    public User getUser() {
        return getObject(Constants.USER, User.class);
    }

    public void saveChannelId(@NotNull String channelId) {
        putObject(Constants.CHANNEL_ID, channelId);
    }

    public String getChannelID() {
        return getObject(Constants.CHANNEL_ID, String.class);
    }

    public void saveGoogleAccount(@NotNull Account account) {
        putObject(Constants.GOOGLE_ACCOUNT, account);
    }

    public Account getGoogleAccount() {
        return getObject(Constants.GOOGLE_ACCOUNT, Account.class);
    }


    /**
     * Flags default to false, and counters and timestamps default to 0, when they were never
     * saved.
     */
    public boolean isAppRated() {
        return preferences.getBoolean(Constants.APP_RATED, false);
    }

    public void setAppRated() {
        putObject(Constants.APP_RATED, true);
    }

    public boolean isAdFree() {
        return preferences.getBoolean(Constants.AD_FREE, false);
    }

    public void saveAdFree(boolean isAdFree) {
        editor.putBoolean(Constants.AD_FREE, isAdFree);
        editor.apply();
    }

    public long getServerTime() {
        return preferences.getLong(Constants.SERVER_TIME, 0);
    }

    public void saveServerTime(long timeStamp) {
        editor.putLong(Constants.SERVER_TIME, timeStamp);
        editor.apply();
    }

    public long getContinueViewTime() {
        return preferences.getLong(Constants.CONTINUE_VIEW_TIME, 0);
    }

    public void saveContinueViewTime(long timeStamp) {
        editor.putLong(Constants.CONTINUE_VIEW_TIME, timeStamp);
        editor.apply();
    }

    public CampaignedVideos getCampaignedVideos() {
        // Never returns null: a missing key gives an empty CampaignedVideos. When the key is
        // present, the stored JSON is parsed twice.
        if (getObject(Constants.CAMPAIGNED_VIDS, CampaignedVideos.class) == null) {
            return new CampaignedVideos();
        } else {
            return getObject(Constants.CAMPAIGNED_VIDS, CampaignedVideos.class);
        }
    }

    public void saveCampaignedVideos(RecentVideo video) {
        CampaignedVideos campaignedVideos;
        if (getObject(Constants.CAMPAIGNED_VIDS, CampaignedVideos.class) == null) {
            campaignedVideos = new CampaignedVideos();
        } else {
            campaignedVideos = getObject(Constants.CAMPAIGNED_VIDS, CampaignedVideos.class);
            // Ids are compared ignoring case, so saving ABC when abc is already stored changes
            // nothing.
            for (RecentVideo savedVideo : campaignedVideos.getThumbnails())
                if (savedVideo.getId().equalsIgnoreCase(video.getId())) {
                    return;
                }
        }
        // Newest entries go first: with [b, a] stored, saving c gives [c, b, a], which is then
        // serialized and committed.
        campaignedVideos.getThumbnails().add(0, video);

        putObject(Constants.CAMPAIGNED_VIDS, campaignedVideos);
    }

    public void saveWebActivity(String latest) {
        putObject(Constants.WEB_KEY, latest);
    }

    public String getWebActivity() {
        return getObject(Constants.WEB_KEY, String.class);
    }

    public boolean isWebviewAccount() {
        return preferences.getBoolean(Constants.WebviewAccount, false);
    }

    public void saveWebviewAccount(boolean isWebviewAccount) {
        editor.putBoolean(Constants.WebviewAccount, isWebviewAccount);
        editor.apply();
    }

    public int getAfterCampaignAdCounter() {
        return preferences.getInt(Constants.Add_Campaign_Ad, 0);
    }

    public void setAfterCampaignAdCounter(int count) {
        editor.putInt(Constants.Add_Campaign_Ad, count);
        editor.apply();
    }

    public int getAfterSubAdCounter() {
        return preferences.getInt(Constants.AFTER_SUB_AD_COUNTER, 0);
    }

    public void setAfterSubAdCounter(int count) {
        editor.putInt(Constants.AFTER_SUB_AD_COUNTER, count);
        editor.apply();
    }

    public int getAfterLikeAdCounter() {
        return preferences.getInt(Constants.AFTER_LIKE_AD_COUNTER, 0);
    }

    public void setAfterLikeAdCounter(int count) {
        editor.putInt(Constants.AFTER_LIKE_AD_COUNTER, count);
        editor.apply();
    }

    /**
     * Removes the user, token, channel id, Google account, server time, ad counters and
     * WebView-account flag, then clears WebView data. Keys not named here survive, such as app
     * rating, ad-free status, campaigned videos, web activity and continue-view time.
     */
    public void clearCache() {
        editor.remove(Constants.USER);
        editor.remove(Constants.TOKEN);
        editor.remove(Constants.CHANNEL_ID);
        editor.remove(Constants.GOOGLE_ACCOUNT);
        editor.remove(Constants.SERVER_TIME);
        editor.remove(Constants.AFTER_LIKE_AD_COUNTER);
        editor.remove(Constants.AFTER_SUB_AD_COUNTER);
        editor.remove(Constants.AFTER_VIEW_AD_COUNTER);
        editor.remove(Constants.WebviewAccount);
        editor.apply();
        // Runs after the apply has been queued, so WebView data is deleted while the preference
        // write may still be pending.
        clearWebview();
    }

    public void clearRecentVideo() {
        editor.remove(Constants.CAMPAIGNED_VIDS);
        editor.apply();
    }

    public void clearWebview() {
        // Deletes the named WebView database files from the app's data if they exist.
        // deleteDatabase returns false when a file is absent, and that result is ignored.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // Cookie removal is asynchronous and the empty callback ignores its result, so cookies may
        // still exist when this method returns.
        CookieManager.getInstance().removeAllCookies(aBoolean -> {
        });
    }
}
