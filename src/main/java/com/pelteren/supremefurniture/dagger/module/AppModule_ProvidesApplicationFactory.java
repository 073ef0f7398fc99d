package com.pelteren.supremefurniture.dagger.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the Application held by AppModule.
 */
public final class AppModule_ProvidesApplicationFactory implements Factory<Application> {
  /**
   * The module is stored as given; a null module fails only when get() runs, not here.
   */
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // A module built with a null Application fails here instead of injecting null.
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the module in a new factory. Nothing is cached here, so every get() calls
   * providesApplication again.
   */
  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  /**
   * Static entry point that calls the module directly without the null check.
   */
  public static Application proxyProvidesApplication(AppModule instance) {
    return instance.providesApplication();
  }
}
