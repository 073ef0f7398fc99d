package com.pelteren.supremefurniture;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.evernote.android.job.JobManager;
import com.pelteren.supremefurniture.WorkManger.RefreshDataWorker;
import com.pelteren.supremefurniture.dagger.component.DaggerNetComponent;
import com.pelteren.supremefurniture.dagger.component.NetComponent;
import com.pelteren.supremefurniture.dagger.module.AppModule;
import com.pelteren.supremefurniture.dagger.module.NetModule;
import com.pelteren.supremefurniture.network.RestAPIBuilder;
import com.pelteren.supremefurniture.offline_job.AppJobCreator;
import com.pelteren.supremefurniture.offline_job.OfflineSyncJob;

import java.util.concurrent.TimeUnit;

/**
 * Holds the one NetComponent the screens inject from, and schedules the background catalogue sync
 * (android-job and WorkManager).
 */
public class SupremeFurnitureApplication extends Application implements Configuration.Provider {

    private NetComponent mNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The creator must be registered before the sync job is scheduled, or its tag has no job.
        JobManager jobManager = JobManager.create(this);
        jobManager.addJobCreator(new AppJobCreator());
        // As KEEP below: a sync job scheduled by an earlier launch is left alone, not added again.
        if (jobManager.getAllJobRequestsForTag(OfflineSyncJob.TAG).isEmpty()) {
            AppJobCreator.scheduleJob();
        }

        PeriodicWorkRequest refreshData = new PeriodicWorkRequest.Builder(RefreshDataWorker.class, 12, TimeUnit.HOURS)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // KEEP leaves an already scheduled request alone, so each launch does not add another one.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(RefreshDataWorker.TAG, ExistingPeriodicWorkPolicy.KEEP, refreshData);
    }

    /**
     * Built on first use and kept, so every screen shares one Retrofit, Gson and preferences.
     */
    public NetComponent getNetComponent() {
        if (mNetComponent == null) {
            mNetComponent = DaggerNetComponent.builder()
                    .appModule(new AppModule(this))
                    .netModule(new NetModule(RestAPIBuilder.baseUrl()))
                    .build();
        }
        return mNetComponent;
    }

    /**
     * Lets WorkManager start on demand: library manifests are not merged, so its startup provider
     * may be missing.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
