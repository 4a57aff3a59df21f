/*
 * Checks that ContentDetails turns an ISO 8601 duration into milliseconds when any of hours,
 * minutes and seconds is left out, and that it gives 0 for an empty or null duration. For example,
 * PT1H2M3S is 3600 + 120 + 3 = 3723 seconds, or 3,723,000 ms.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;

import com.garbetro.ytlike.models.youtubeModels.ContentDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailsTest {

    private static long millis(String duration) {
        ContentDetails details = new ContentDetails();
        details.setDuration(duration);
        return details.getDurationInMillis();
    }

    @Test
    public void durationIsInMillisecondsForAnySubsetOfUnits() {
        assertEquals(3_723_000L, millis("PT1H2M3S"));
        assertEquals(7_200_000L, millis("PT2H"));
        assertEquals(605_000L, millis("PT10M5S"));
        assertEquals(3_645_000L, millis("PT1H45S"));
        assertEquals(0L, millis(""));
        assertEquals(0L, millis(null));
    }
}
