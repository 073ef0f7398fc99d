/*
 * Holds a Provider of Retrofit and stores a fresh get() result in a SendEnquiry's retrofit field.
 * It does so through injectMembers, which throws on a null target, or through the static
 * injectRetrofit, which has no null check.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SendEnquiry_MembersInjector implements MembersInjector<SendEnquiry> {
  private final Provider<Retrofit> retrofitProvider;

  public SendEnquiry_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SendEnquiry> create(Provider<Retrofit> retrofitProvider) {
    return new SendEnquiry_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SendEnquiry instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(SendEnquiry instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
