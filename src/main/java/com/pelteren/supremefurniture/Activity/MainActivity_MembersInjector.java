package com.pelteren.supremefurniture.Activity;

import com.pelteren.supremefurniture.utility.ComplexPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets the ComplexPreferences and Retrofit fields of MainActivity from their providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ComplexPreferences> complexPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MainActivity_MembersInjector(
      Provider<ComplexPreferences> complexPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.complexPreferencesProvider = complexPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ComplexPreferences> complexPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new MainActivity_MembersInjector(complexPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.complexPreferences = complexPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectComplexPreferences(
      MainActivity instance, Provider<ComplexPreferences> complexPreferencesProvider) {
    instance.complexPreferences = complexPreferencesProvider.get();
  }

  public static void injectRetrofit(MainActivity instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}
