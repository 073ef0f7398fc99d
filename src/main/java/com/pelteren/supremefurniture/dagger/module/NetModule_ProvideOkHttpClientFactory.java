/*
 * Factory for the OkHttpClient. On every get it takes a Cache from the cache provider, hands it to
 * NetModule.provideOkHttpClient, and throws NullPointerException if the result is null. The static
 * proxy calls the module with a Cache passed in directly.
 */
package com.pelteren.supremefurniture.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Dagger factory that supplies the OkHttpClient from NetModule, built from the Cache provider.
 */
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client over whatever Cache the provider returns. If that provider is
    // scoped, every client shares one cache directory.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetModule module, Provider<Cache> cacheProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetModule instance, Cache cache) {
    return instance.provideOkHttpClient(cache);
  }
}
