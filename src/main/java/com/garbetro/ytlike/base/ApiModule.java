/*
 * Supplies the backend client as Dagger bindings. Gson and the OkHttpClient are scoped to the
 * component, and the Retrofit built on them adds the RxJava2 call adapter and the Gson converter.
 * That lets RestService methods return Observable or Completable and decode BaseResponse bodies.
 * The progress HUD and SecurityUtils are unscoped, so each request for them creates a new
 * instance.
 */
package com.garbetro.ytlike.base;

import android.app.Application;

import androidx.core.content.ContextCompat;

import com.garbetro.ytlike.R;
import com.garbetro.ytlike.utils.SecurityUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the backend client. The backend's address comes from the base_url setting.
 */
@Module
public class ApiModule {

    /**
     * Retrofit requires a base URL that ends in "/", otherwise the builder throws
     * IllegalArgumentException; relative paths such as "campaigns" are resolved against it.
     */
    private final String baseUrl;

    public ApiModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofitYoutube(Gson gson, OkHttpClient okHttpClient) {
        // The RxJava2 adapter makes the interface's Observable and Completable return types legal,
        // and GsonConverterFactory uses the shared Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * A new HUD is built for each request. It is not cancellable, so only an explicit hide
     * dismisses it. Dim amount 0.5 darkens the screen behind it by half.
     */
    @Provides
    KProgressHUD provideProgress(Application application) {
        return KProgressHUD.create(application)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(application.getString(R.string.pls_wait))
                .setDetailsLabel(application.getString(R.string.loading))
                .setBackgroundColor(ContextCompat.getColor(application, R.color.colorPrimaryDark))
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * Unscoped, so each request gets a new instance.
     */
    @Provides
    SecurityUtils provideSecurityUtils(Application application) {
        return new SecurityUtils();
    }
}
