/*
 * Fills AuthHelper's retrofit field from a Provider. injectMembers asks the provider for a
 * Retrofit each time it runs. The static injectRetrofit writes the field directly, which works
 * because both classes share a package and the field is package-private.
 */
package com.garbetro.ytlike.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class AuthHelper_MembersInjector implements MembersInjector<AuthHelper> {
    private final Provider<Retrofit> retrofitProvider;

    public AuthHelper_MembersInjector(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<AuthHelper> create(Provider<Retrofit> retrofitProvider) {
        return new AuthHelper_MembersInjector(retrofitProvider);
    }

    @Override
    public void injectMembers(AuthHelper instance) {
        injectRetrofit(instance, retrofitProvider.get());
    }

    public static void injectRetrofit(AuthHelper instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
