/*
 * Supplies the GeneralUtils dependency to a DrawerView by writing it straight into the view's
 * package-visible utils field. The provider is asked for an instance on every injectMembers call,
 * while injectUtils sets the field from an object the caller already has.
 */
package com.garbetro.ytlike.views;

import com.garbetro.ytlike.utils.GeneralUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerView_MembersInjector implements MembersInjector<DrawerView> {
  private final Provider<GeneralUtils> utilsProvider;

  public DrawerView_MembersInjector(Provider<GeneralUtils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<DrawerView> create(Provider<GeneralUtils> utilsProvider) {
    return new DrawerView_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(DrawerView instance) {
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(DrawerView instance, GeneralUtils utils) {
    instance.utils = utils;
  }
}
