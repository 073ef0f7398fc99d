/*
 * Sets the retrofit field of a RefreshDataFragment from a Provider. It works either through an
 * instance made by create and used via injectMembers, which throws on a null target, or through
 * the static injectRetrofit. Each call asks the provider again for its Retrofit.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RefreshDataFragment_MembersInjector
    implements MembersInjector<RefreshDataFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public RefreshDataFragment_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<RefreshDataFragment> create(Provider<Retrofit> retrofitProvider) {
    return new RefreshDataFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(RefreshDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(
      RefreshDataFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
