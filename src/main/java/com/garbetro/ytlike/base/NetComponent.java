/*
 * Declares the dependency graph's surface: one inject method per class that has injected fields,
 * plus a getter for the shared Retrofit.
 */
package com.garbetro.ytlike.base;

import com.garbetro.ytlike.adapters.FqaAdapter;
import com.garbetro.ytlike.adapters.RecentVideosAdapter;
import com.garbetro.ytlike.utils.AuthHelper;
import com.garbetro.ytlike.views.DrawerView;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = ApiModule.class)
public interface NetComponent {

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(AuthHelper authHelper);

    void inject(DrawerView drawerView);

    void inject(FqaAdapter fqaAdapter);

    void inject(RecentVideosAdapter recentVideosAdapter);

    /**
     * Serves the shared client to activities and fragments, which fetch it here instead of through
     * injected fields.
     */
    Retrofit retrofit();
}
