/*
 * Sets a DistributorLocatorFragment's retrofit field from a Provider, either through the
 * MembersInjector interface or through the static helper. Each injection calls the provider's get
 * once, so whether fragments share one Retrofit depends on what the provider returns.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DistributorLocatorFragment_MembersInjector
    implements MembersInjector<DistributorLocatorFragment> {
  private final Provider<Retrofit> retrofitProvider;

  public DistributorLocatorFragment_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DistributorLocatorFragment> create(
      Provider<Retrofit> retrofitProvider) {
    return new DistributorLocatorFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(DistributorLocatorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails on the field
   * assignment with a plain NullPointerException.
   */
  public static void injectRetrofit(
      DistributorLocatorFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
