/*
 * Supplies ComplexPreferences to the injection graph by pulling the Application from its provider
 * and handing it to the module's provideComplexPreferences.
 */
package com.pelteren.supremefurniture.dagger.module;

import android.app.Application;

import com.pelteren.supremefurniture.utility.ComplexPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideComplexPreferencesFactory implements Factory<ComplexPreferences> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideComplexPreferencesFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ComplexPreferences get() {
    // Every get() asks the provider for the Application again and calls the module afresh. A null
    // result throws NullPointerException with the message shown instead of being returned.
    return Preconditions.checkNotNull(
        module.provideComplexPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComplexPreferences> create(
      NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideComplexPreferencesFactory(module, applicationProvider);
  }

  public static ComplexPreferences proxyProvideComplexPreferences(
      NetModule instance, Application application) {
    // This direct call skips the null check that get() applies.
    return instance.provideComplexPreferences(application);
  }
}
