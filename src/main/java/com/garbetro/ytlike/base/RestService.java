/*
 * Declares the backend calls as a Retrofit interface whose paths resolve against base_url. Calls
 * that only need success or failure return Completable, and the rest return Observable of
 * BaseResponse. auth alone wraps its reply in Response, which exposes the status and headers as
 * well as the body.
 */
package com.garbetro.ytlike.base;

import com.garbetro.ytlike.models.general.BaseResponse;
import com.garbetro.ytlike.models.general.Campaign;
import com.garbetro.ytlike.models.general.User;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's calls. All but auth carry the session token that auth returned in its
 * Authorization header.
 */
public interface RestService {

    @FormUrlEncoded
    @POST("auth")
    Observable<Response<BaseResponse<User>>> auth(@Field("accessToken") String accessToken, @Field("channelId") String channelId);

    @GET("campaigns")
    Observable<BaseResponse<ArrayList<Campaign>>> getCampaigns(@Header("Authorization") String token);

    /**
     * The id fills {id} in the path and is URL-encoded by Retrofit.
     */
    @GET("campaigns/{id}")
    Observable<BaseResponse<Campaign>> getCampaign(@Header("Authorization") String token, @Path("id") String id);

    /**
     * The int target is sent as its decimal text, e.g. 100 becomes target=100 in the form body.
     */
    @FormUrlEncoded
    @POST("campaigns")
    Observable<BaseResponse<Campaign>> addCampaign(@Header("Authorization") String token, @Field("videoId") String videoId,
                                                   @Field("thumbnail") String thumbnail, @Field("target") int target);

    /**
     * The Completable completes on a 2xx reply and discards the body; other status codes arrive as
     * an HttpException error.
     */
    @DELETE("campaigns/{id}")
    Completable removeCampaign(@Header("Authorization") String token, @Path("id") String id);

    /**
     * Sends the feedback text as a form field.
     */
    @FormUrlEncoded
    @POST("feedback")
    Completable sendFeedback(@Header("Authorization") String token, @Field("text") String text);
}
