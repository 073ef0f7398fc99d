/*
 * Builds AppJobCreatorOldBackuP instances for Dagger. get constructs an instance with the
 * no-argument constructor, then passes it to the members injector, which sets the jobs field
 * before the instance is returned. create wraps a members injector in a new factory.
 */
package com.pelteren.supremefurniture.offline_job;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppJobCreatorOldBackuP_Factory implements Factory<AppJobCreatorOldBackuP> {
  private final MembersInjector<AppJobCreatorOldBackuP> appJobCreatorMembersInjector;

  public AppJobCreatorOldBackuP_Factory(
      MembersInjector<AppJobCreatorOldBackuP> appJobCreatorMembersInjector) {
    this.appJobCreatorMembersInjector = appJobCreatorMembersInjector;
  }

  @Override
  public AppJobCreatorOldBackuP get() {
    return MembersInjectors.injectMembers(
        appJobCreatorMembersInjector, new AppJobCreatorOldBackuP());
  }

  public static Factory<AppJobCreatorOldBackuP> create(
      MembersInjector<AppJobCreatorOldBackuP> appJobCreatorMembersInjector) {
    return new AppJobCreatorOldBackuP_Factory(appJobCreatorMembersInjector);
  }
}
