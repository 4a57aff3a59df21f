/*
 * Sets the utils field of an FqaAdapter. injectMembers asks the held Provider for a GeneralUtils
 * on each call and hands it to injectUtils, which writes it into the field.
 */
package com.garbetro.ytlike.adapters;

import com.garbetro.ytlike.utils.GeneralUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FqaAdapter_MembersInjector implements MembersInjector<FqaAdapter> {
  private final Provider<GeneralUtils> utilsProvider;

  public FqaAdapter_MembersInjector(Provider<GeneralUtils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<FqaAdapter> create(Provider<GeneralUtils> utilsProvider) {
    return new FqaAdapter_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(FqaAdapter instance) {
    // A fresh get() is made per injected instance; whether it returns a shared object depends on
    // the provider.
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(FqaAdapter instance, GeneralUtils utils) {
    instance.utils = utils;
  }
}
