package com.pelteren.supremefurniture.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets the Retrofit field of ProductListing from a provider.
 */
public final class ProductListing_MembersInjector implements MembersInjector<ProductListing> {
  private final Provider<Retrofit> retrofitProvider;

  public ProductListing_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ProductListing> create(Provider<Retrofit> retrofitProvider) {
    return new ProductListing_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ProductListing instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(ProductListing instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
