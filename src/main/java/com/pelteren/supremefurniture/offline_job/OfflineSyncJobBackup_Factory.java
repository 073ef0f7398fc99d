/*
 * Creates OfflineSyncJobBackup instances for Dagger. get takes a Retrofit from apiProvider, passes
 * it to the constructor, and runs the members injector on the new instance before returning it.
 * Each get call asks the provider again and builds a new job, so whether jobs share one Retrofit
 * depends on the provider's binding. create builds a factory from the two dependencies.
 */
package com.pelteren.supremefurniture.offline_job;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OfflineSyncJobBackup_Factory implements Factory<OfflineSyncJobBackup> {
  private final MembersInjector<OfflineSyncJobBackup> offlineSyncJobBackupMembersInjector;

  private final Provider<Retrofit> apiProvider;

  public OfflineSyncJobBackup_Factory(
      MembersInjector<OfflineSyncJobBackup> offlineSyncJobBackupMembersInjector,
      Provider<Retrofit> apiProvider) {
    this.offlineSyncJobBackupMembersInjector = offlineSyncJobBackupMembersInjector;
    this.apiProvider = apiProvider;
  }

  @Override
  public OfflineSyncJobBackup get() {
    return MembersInjectors.injectMembers(
        offlineSyncJobBackupMembersInjector,
        new OfflineSyncJobBackup(apiProvider.get()));
  }

  public static Factory<OfflineSyncJobBackup> create(
      MembersInjector<OfflineSyncJobBackup> offlineSyncJobBackupMembersInjector,
      Provider<Retrofit> apiProvider) {
    return new OfflineSyncJobBackup_Factory(offlineSyncJobBackupMembersInjector, apiProvider);
  }
}
