/*
 * Implements NetComponent from an ApiModule and an Application that Builder must be given before
 * build. initialize wires all providers once, in the constructor. Each inject method sets the
 * target's fields through its MembersInjector helper, and retrofit() serves the same scoped client
 * to classes that are not injected. Scoped bindings are created lazily, on the first request for
 * the Retrofit.
 */
package com.garbetro.ytlike.base;

import android.app.Application;

import com.garbetro.ytlike.adapters.FqaAdapter;
import com.garbetro.ytlike.adapters.FqaAdapter_MembersInjector;
import com.garbetro.ytlike.adapters.RecentVideosAdapter;
import com.garbetro.ytlike.adapters.RecentVideosAdapter_MembersInjector;
import com.garbetro.ytlike.utils.AuthHelper;
import com.garbetro.ytlike.utils.AuthHelper_MembersInjector;
import com.garbetro.ytlike.utils.GeneralUtils;
import com.garbetro.ytlike.views.DrawerView;
import com.garbetro.ytlike.views.DrawerView_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component for the whole application. Gson, the OkHttpClient and the Retrofit built on them are
 * shared by every injection; GeneralUtils is cheap and made anew for each. BaseActivity and
 * BaseFragment have no injected members.
 */
public final class DaggerNetComponent implements NetComponent {
  /**
   * Memoized by DoubleCheck, so every get returns the one Retrofit built on first use.
   */
  private Provider<Retrofit> provideRetrofitYoutubeProvider;

  private Provider<GeneralUtils> generalUtilsProvider;

  private DaggerNetComponent(ApiModule apiModuleParam, Application applicationParam) {
    initialize(apiModuleParam, applicationParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApiModule apiModuleParam, final Application applicationParam) {
    // DoubleCheck caches the first result with thread-safe double-checked locking, so provideGson
    // runs at most once.
    Provider<Gson> provideGsonProvider = DoubleCheck.provider((Provider<Gson>) apiModuleParam::provideGson);
    Provider<OkHttpClient> provideOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) apiModuleParam::provideOkHttpClient);
    // The Gson and OkHttpClient providers go into the Retrofit factory and are first called when
    // the Retrofit is first requested.
    this.provideRetrofitYoutubeProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitYoutubeFactory.create(apiModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    // A plain lambda without DoubleCheck, so each get constructs a new GeneralUtils.
    this.generalUtilsProvider = () -> new GeneralUtils(applicationParam);
  }

  @Override
  public void inject(BaseActivity activity) {
  }

  @Override
  public void inject(BaseFragment fragment) {
  }

  @Override
  public void inject(AuthHelper authHelper) {
    // AuthHelper receives the same Retrofit instance that retrofit() returns.
    AuthHelper_MembersInjector.injectRetrofit(authHelper, provideRetrofitYoutubeProvider.get());
  }

  @Override
  public void inject(DrawerView drawerView) {
    DrawerView_MembersInjector.injectUtils(drawerView, generalUtilsProvider.get());
  }

  @Override
  public void inject(FqaAdapter fqaAdapter) {
    FqaAdapter_MembersInjector.injectUtils(fqaAdapter, generalUtilsProvider.get());
  }

  @Override
  public void inject(RecentVideosAdapter recentVideosAdapter) {
    RecentVideosAdapter_MembersInjector.injectUtils(recentVideosAdapter, generalUtilsProvider.get());
  }

  @Override
  public Retrofit retrofit() {
    return provideRetrofitYoutubeProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Application application;

    private Builder() {
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module throws at this call rather than later in build.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public NetComponent build() {
      // Each requirement throws IllegalStateException when its builder method was never called,
      // e.g. building without application(...).
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerNetComponent(apiModule, application);
    }
  }
}
