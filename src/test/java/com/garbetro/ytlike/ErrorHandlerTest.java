/*
 * Checks how ErrorHandler.getError turns a failure into the text shown to the user: messages from
 * the "errors" array of an HTTP error body, a fixed string for DNS failures, the exception's own
 * message otherwise, and the error_fetching_data string resource whenever there is nothing usable.
 * Every call is given the Retrofit instance built by the app's network component.
 */
package com.garbetro.ytlike;

import static org.junit.Assert.assertEquals;

import com.garbetro.ytlike.base.MyApplication;
import com.garbetro.ytlike.utils.ErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private final Retrofit retrofit = MyApplication.getApp().getNetComponent().retrofit();

    /**
     * Wraps the body in a 400 response with a JSON content type, as Retrofit reports a failed
     * call, and returns the text getError makes of it.
     */
    private String httpError(String body) {
        return new ErrorHandler().getError(retrofit, new HttpException(
                Response.error(400, ResponseBody.create(MediaType.get("application/json"), body))));
    }

    @Test
    public void httpErrorsAreJoinedWithANewlineAfterEach() {
        // Each message is followed by a newline, including the last one, so ["a","b"] gives
        // "a\nb\n" and not "a\nb".
        assertEquals("a\nb\n", httpError("{\"errors\":[\"a\",\"b\"]}"));
        // An empty errors array and a body that is not an object with errors both fall back to
        // error_fetching_data.
        assertEquals(MyApplication.getApp().getString(R.string.error_fetching_data), httpError("{\"errors\":[]}"));
        assertEquals(MyApplication.getApp().getString(R.string.error_fetching_data), httpError("[1]"));
    }

    @Test
    public void otherFailuresGiveNoInternetForDnsOrTheirMessage() {
        // A DNS failure maps to no_internet instead of its own message.
        assertEquals(MyApplication.getApp().getString(R.string.no_internet), new ErrorHandler().getError(retrofit,
                new UnknownHostException("Unable to resolve host \"x\": No address associated with hostname")));
        // Any other IOException gives its message unchanged, and one with no message falls back to
        // error_fetching_data.
        assertEquals("timeout", new ErrorHandler().getError(retrofit, new IOException("timeout")));
        assertEquals(MyApplication.getApp().getString(R.string.error_fetching_data), new ErrorHandler().getError(retrofit, new IOException()));
    }
}
