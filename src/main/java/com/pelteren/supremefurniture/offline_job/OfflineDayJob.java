/*
 * Declares a daily job under the tag OfflineDayJob. schedule registers it to run once a day within
 * a window from 1:00 to 6:00, given in milliseconds after midnight.
 */
package com.pelteren.supremefurniture.offline_job;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class OfflineDayJob extends DailyJob {
    public static final String TAG = "OfflineDayJob";

    public static void schedule() {
        JobRequest.Builder builder = new JobRequest.Builder(TAG);

        DailyJob.schedule(builder,
                TimeUnit.HOURS.toMillis(1),
                TimeUnit.HOURS.toMillis(6));
    }

    @Override
    protected DailyJobResult onRunDailyJob(Params params) {
        return null;
    }
}
