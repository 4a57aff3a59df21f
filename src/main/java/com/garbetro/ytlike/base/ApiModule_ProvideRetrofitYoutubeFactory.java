/*
 * Builds the Retrofit instance for the dependency graph. get resolves the Gson and OkHttpClient
 * providers, and the static provideRetrofitYoutube hands both to the module, turning a null result
 * into a NullPointerException.
 */
package com.garbetro.ytlike.base;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRetrofitYoutubeFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRetrofitYoutubeFactory(ApiModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so each call asks both providers and the module again.
    return provideRetrofitYoutube(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideRetrofitYoutubeFactory create(ApiModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRetrofitYoutubeFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Callers that already hold the module and both dependencies can use this without a factory
   * instance or providers.
   */
  public static Retrofit provideRetrofitYoutube(ApiModule instance, Gson gson,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitYoutube(gson, okHttpClient));
  }
}
