package com.pelteren.supremefurniture.Activity;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets the Retrofit and Gson fields of ProductDetail from their providers.
 */
public final class ProductDetail_MembersInjector implements MembersInjector<ProductDetail> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public ProductDetail_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ProductDetail> create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new ProductDetail_MembersInjector(retrofitProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ProductDetail instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectRetrofit(ProductDetail instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectGson(ProductDetail instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
