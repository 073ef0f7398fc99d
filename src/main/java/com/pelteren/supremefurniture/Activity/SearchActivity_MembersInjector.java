/*
 * Supplies SearchActivity's injected Retrofit field from a provider. injectMembers rejects a null
 * activity and then asks the provider for a Retrofit on every call. The static injectRetrofit does
 * the same assignment without the null check.
 */
package com.pelteren.supremefurniture.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  /**
   * Asked again on each injection; whether the result is a shared instance depends on how the
   * provider was built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SearchActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<Retrofit> retrofitProvider) {
    return new SearchActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SearchActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
