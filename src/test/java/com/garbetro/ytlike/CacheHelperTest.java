/*
 * Exercises CacheHelper directly against the application's SharedPreferences file, reading that
 * file back to see what was stored. Values go through Gson, so a saved string keeps its JSON
 * quotes. A new CacheHelper is built in place of getInstance, so no shared instance carries state
 * into these tests, and Robolectric gives each test fresh preferences.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;

import com.garbetro.ytlike.base.CacheHelper;
import com.garbetro.ytlike.base.Constants;
import com.garbetro.ytlike.models.general.RecentVideo;
import com.garbetro.ytlike.models.general.User;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CacheHelper cache = new CacheHelper(context);
    /**
     * The preferences file CacheHelper is expected to write to.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("com.garbetro.ytlike", Context.MODE_PRIVATE);

    /**
     * Builds the video through Gson as the backend's JSON would, since RecentVideo has no setters.
     * The url is the id prefixed with u, so id plus url reads as, for example, abcuabc.
     */
    private static RecentVideo video(String id) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"url\":\"u" + id + "\"}", RecentVideo.class);
    }

    @Test
    public void objectsAndStringsRoundTripAsJson() {
        assertFalse(cache.isUserLoggedIn());
        cache.saveUser(new Gson().fromJson("{\"name\":\"Ann\",\"email\":\"a@b.c\",\"vip\":true}", User.class));
        assertTrue(cache.isUserLoggedIn());
        assertEquals("a@b.c", cache.getUser().getEmail());
        assertTrue(cache.getUser().isVip());
        cache.saveToken("abc");
        // The raw preference holds the JSON form with quotes, while getToken returns it unquoted.
        assertEquals("\"abc\"", preferences.getString(Constants.TOKEN, null));
        assertEquals("abc", cache.getToken());
        cache.saveGoogleAccount(new Account("a@b.c", "com.google"));
        assertEquals(new Account("a@b.c", "com.google"), cache.getGoogleAccount());
        // A key never saved reads as null.
        assertNull(cache.getWebActivity());
    }

    @Test
    public void campaignedVideosAreNewestFirstAndIgnoreAnIdInAnotherCase() {
        // An empty cache gives an empty list, not null.
        assertTrue(cache.getCampaignedVideos().getThumbnails().isEmpty());
        cache.saveCampaignedVideos(video("abc"));
        cache.saveCampaignedVideos(video("xyz"));
        // "ABC" matches the stored "abc" when case is ignored, so it is dropped and abc keeps its
        // own url. xyz, saved later than abc, comes first.
        cache.saveCampaignedVideos(video("ABC"));
        List<String> ids = new ArrayList<>();
        for (RecentVideo video : cache.getCampaignedVideos().getThumbnails())
            ids.add(video.getId() + video.getUrl());
        assertEquals(List.of("xyzuxyz", "abcuabc"), ids);
    }

    @Test
    public void clearCacheRemovesExactlyTheListedKeys() throws Exception {
        Set<String> keys = new HashSet<>();
        // Every public field of Constants is taken as a preference key; the size check fails if
        // two constants share a value.
        Field[] fields = Constants.class.getFields();
        for (Field field : fields)
            keys.add((String) field.get(null));
        assertEquals(fields.length, keys.size());

        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys)
            editor.putString(key, "x");
        editor.commit();
        // Every key is set before clearing; only the six listed below may remain afterwards.
        cache.clearCache();
        Set<String> kept = new HashSet<>(preferences.getAll().keySet());
        assertEquals(Set.of(Constants.APP_RATED, Constants.AD_FREE, Constants.CAMPAIGNED_VIDS, Constants.WEB_KEY,
                Constants.CONTINUE_VIEW_TIME, Constants.Add_Campaign_Ad), kept);
    }
}
