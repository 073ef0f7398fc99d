/*
 * Sets GalleryFragment's retrofit field from a Provider. injectMembers rejects a null fragment
 * with a NullPointerException, while the static injectRetrofit skips that check. Each call takes
 * its own get from the provider, so sharing depends on what the provider returns.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GalleryFragment_MembersInjector implements MembersInjector<GalleryFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public GalleryFragment_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<GalleryFragment> create(Provider<Retrofit> retrofitProvider) {
    return new GalleryFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(GalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(GalleryFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
