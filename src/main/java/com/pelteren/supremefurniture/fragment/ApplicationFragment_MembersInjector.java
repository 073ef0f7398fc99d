/*
 * Fills ApplicationFragment's retrofit field from a Retrofit provider, asking the provider for a
 * value on each injection.
 */
package com.pelteren.supremefurniture.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplicationFragment_MembersInjector implements MembersInjector<ApplicationFragment>{
  private final Provider<Retrofit> retrofitProvider;

  public ApplicationFragment_MembersInjector(Provider<Retrofit> retrofitProvider) {  
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ApplicationFragment> create(Provider<Retrofit> retrofitProvider) {
      return new ApplicationFragment_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ApplicationFragment instance) {  
    // A null fragment fails at once with a NullPointerException instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Static variant with no null check, so the caller must pass a non-null fragment.
   */
  public static void injectRetrofit(ApplicationFragment instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}
