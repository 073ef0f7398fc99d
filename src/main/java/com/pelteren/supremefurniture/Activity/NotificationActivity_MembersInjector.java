package com.pelteren.supremefurniture.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets the Retrofit field of NotificationActivity from a provider.
 */
public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public NotificationActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NotificationActivity> create(Provider<Retrofit> retrofitProvider) {
    return new NotificationActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofit(NotificationActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
