/*
 * Fills MainFragment's retrofit and complexPreferences fields from two Providers passed to the
 * constructor or to create. injectMembers throws NullPointerException for a null fragment and
 * otherwise calls get() on each provider, so every injection takes whatever those providers supply
 * at that moment.
 */
package com.pelteren.supremefurniture.fragment;

import com.pelteren.supremefurniture.utility.ComplexPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ComplexPreferences> complexPreferencesProvider;

  public MainFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<ComplexPreferences> complexPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.complexPreferencesProvider = complexPreferencesProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ComplexPreferences> complexPreferencesProvider) {
    return new MainFragment_MembersInjector(retrofitProvider, complexPreferencesProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.complexPreferences = complexPreferencesProvider.get();
  }

  /**
   * Sets only retrofit and has no null check, so a null instance fails with a NullPointerException
   * on the field write.
   */
  public static void injectRetrofit(MainFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectComplexPreferences(
      MainFragment instance, Provider<ComplexPreferences> complexPreferencesProvider) {
    instance.complexPreferences = complexPreferencesProvider.get();
  }
}
