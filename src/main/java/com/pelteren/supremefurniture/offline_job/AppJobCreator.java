/*
 * Maps job tags to job instances for the android-job library and schedules the offline sync job.
 * The JobManager calls create with a stored request's tag, and scheduleJob registers the request
 * under OfflineSyncJob.TAG that later comes back through create.
 */
package com.pelteren.supremefurniture.offline_job;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AppJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        // Only OfflineSyncJob.TAG yields a job, and a new one on each call; any other tag returns
        // null.
        switch (tag) {
            case OfflineSyncJob.TAG:
                return new OfflineSyncJob();
            default:
                return null;
        }
    }

    public static final class AddReceiver extends AddJobCreatorReceiver {

        @Override
        protected void addJobCreator(Context context, JobManager manager) {
        }
    }

    public static void scheduleJob() {
        Calendar calendar = Calendar.getInstance();

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

         // Builds a request that repeats every 12 hours (12 × 3,600,000 = 43,200,000 ms) with no
         // network requirement, then hands it to the JobManager.
         new JobRequest.Builder(OfflineSyncJob.TAG)
                .setPeriodic(TimeUnit.HOURS.toMillis(12))
        .setRequiredNetworkType(JobRequest.NetworkType.ANY)
                .build().schedule();
    }
}
