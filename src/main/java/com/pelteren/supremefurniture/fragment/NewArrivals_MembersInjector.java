/*
 * Sets the retrofit field of a NewArrivals from a Provider. It works either through an instance
 * made by create and used via injectMembers, which rejects a null target, or through the static
 * injectRetrofit.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewArrivals_MembersInjector implements MembersInjector<NewArrivals> {
  private final Provider<Retrofit> retrofitProvider;

  public NewArrivals_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NewArrivals> create(Provider<Retrofit> retrofitProvider) {
    return new NewArrivals_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(NewArrivals instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the provider again, so whether the same Retrofit comes back
    // depends on the provider.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(NewArrivals instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
