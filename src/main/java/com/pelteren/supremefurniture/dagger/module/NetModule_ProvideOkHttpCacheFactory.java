/*
 * Factory for the OkHttp Cache. On every get it asks the Application provider for the Application,
 * passes it to NetModule.provideOkHttpCache, and throws NullPointerException with the fixed
 * message if the result is null. The static proxy skips the provider and calls the module with an
 * Application the caller already has.
 */
package com.pelteren.supremefurniture.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Dagger factory that supplies the OkHttp Cache from NetModule, built from the Application
 * provider.
 */
public final class NetModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(
      NetModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The Application is resolved before the cache is built, so an error from the Application
    // provider happens before provideOkHttpCache runs.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module, Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkHttpCache(NetModule instance, Application application) {
    return instance.provideOkHttpCache(application);
  }
}
