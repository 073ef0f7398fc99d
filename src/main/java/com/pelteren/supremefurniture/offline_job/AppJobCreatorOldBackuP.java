/*
 * Resolves job tags through an injected map of job providers, and builds a periodic request for
 * the offline sync job without scheduling it. Dagger fills the jobs map after construction, so
 * create works only once injection has run. scheduleJob returns the request, and calling schedule
 * on it is left to the caller.
 */
package com.pelteren.supremefurniture.offline_job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class AppJobCreatorOldBackuP implements JobCreator {

    @Inject
    Map<String, Provider<Job>> jobs;

    @Override
    public Job create(String tag) {
        // A tag missing from the map yields null instead of an exception; a tag that is present
        // gets whatever its provider returns.
        Provider<Job> jobProvider = jobs.get(tag);
        return jobProvider != null ? jobProvider.get() : null;
    }


    @Inject
    AppJobCreatorOldBackuP() {
    }

    public static JobRequest scheduleJob() {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        long diffInMinutes = TimeUnit.MINUTES.toMillis(60 - minute);
        long diffInHours = TimeUnit.HOURS.toMillis((24 - hour) % 24);

        long fiveHoursInMillis = TimeUnit.HOURS.toMillis(5);

        // setUpdateCurrent(true) replaces a pending request with the same tag instead of adding a
        // second one. The period is five days, 5 × 86,400,000 = 432,000,000 ms, and the request
        // needs a connected network.
        return new JobRequest.Builder(OfflineSyncJob.TAG)
                .setPeriodic(TimeUnit.DAYS.toMillis(5))
                .setUpdateCurrent(true)
                .setRequiresCharging(false)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build();
    }
}
