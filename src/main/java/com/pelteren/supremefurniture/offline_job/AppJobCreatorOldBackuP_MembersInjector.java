/*
 * Fills the jobs field of AppJobCreatorOldBackuP from a provider of the tag-to-job-provider map.
 * injectMembers rejects a null instance with a NullPointerException before assigning anything.
 * injectJobs makes the same assignment as a static helper, without that null check. Each call asks
 * the provider again, so whether instances share one map depends on how the provider is bound.
 */
package com.pelteren.supremefurniture.offline_job;

import com.evernote.android.job.Job;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AppJobCreatorOldBackuP_MembersInjector
    implements MembersInjector<AppJobCreatorOldBackuP> {
  private final Provider<Map<String, Provider<Job>>> jobsProvider;

  public AppJobCreatorOldBackuP_MembersInjector(
      Provider<Map<String, Provider<Job>>> jobsProvider) {
    this.jobsProvider = jobsProvider;
  }

  public static MembersInjector<AppJobCreatorOldBackuP> create(
      Provider<Map<String, Provider<Job>>> jobsProvider) {
    return new AppJobCreatorOldBackuP_MembersInjector(jobsProvider);
  }

  @Override
  public void injectMembers(AppJobCreatorOldBackuP instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobs = jobsProvider.get();
  }

  public static void injectJobs(
      AppJobCreatorOldBackuP instance, Provider<Map<String, Provider<Job>>> jobsProvider) {
    instance.jobs = jobsProvider.get();
  }
}
