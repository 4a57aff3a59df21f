/*
 * Supplies a KProgressHUD on request by resolving the Application provider and passing it to the
 * module's provideProgress. A null result from the module is turned into a NullPointerException
 * instead of being handed out.
 */
package com.garbetro.ytlike.base;

import android.app.Application;

import com.kaopiz.kprogresshud.KProgressHUD;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideProgressFactory implements Factory<KProgressHUD> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideProgressFactory(ApiModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public KProgressHUD get() {
    // The provider is resolved on every call and nothing is cached, so each get yields whatever
    // the module builds for that call.
    return provideProgress(module, applicationProvider.get());
  }

  public static ApiModule_ProvideProgressFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new ApiModule_ProvideProgressFactory(module, applicationProvider);
  }

  public static KProgressHUD provideProgress(ApiModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgress(application));
  }
}
