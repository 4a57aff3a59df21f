/*
 * Sets the utils field of a RecentVideosAdapter. injectMembers takes one GeneralUtils from the
 * held Provider per call and passes it to injectUtils, which assigns it to the field. create
 * builds the injector around a given provider.
 */
package com.garbetro.ytlike.adapters;

import com.garbetro.ytlike.utils.GeneralUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentVideosAdapter_MembersInjector
    implements MembersInjector<RecentVideosAdapter> {
  private final Provider<GeneralUtils> utilsProvider;

  public RecentVideosAdapter_MembersInjector(Provider<GeneralUtils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<RecentVideosAdapter> create(
      Provider<GeneralUtils> utilsProvider) {
    return new RecentVideosAdapter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(RecentVideosAdapter instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(RecentVideosAdapter instance, GeneralUtils utils) {
    // The field is package-private, which is what lets this class, in the same package, assign it
    // directly.
    instance.utils = utils;
  }
}
