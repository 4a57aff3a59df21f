/*
 * Supplies SecurityUtils by resolving the Application provider and calling the module's
 * provideSecurityUtils with it. A null from the module is rejected with a NullPointerException
 * instead of being injected.
 */
package com.garbetro.ytlike.base;

import android.app.Application;

import com.garbetro.ytlike.utils.SecurityUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideSecurityUtilsFactory implements Factory<SecurityUtils> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  public ApiModule_ProvideSecurityUtilsFactory(ApiModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecurityUtils get() {
    // The provider is queried on each get and no result is stored, so repeated calls go back to
    // the module every time.
    return provideSecurityUtils(module, applicationProvider.get());
  }

  public static ApiModule_ProvideSecurityUtilsFactory create(ApiModule module,
      Provider<Application> applicationProvider) {
    return new ApiModule_ProvideSecurityUtilsFactory(module, applicationProvider);
  }

  public static SecurityUtils provideSecurityUtils(ApiModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityUtils(application));
  }
}
