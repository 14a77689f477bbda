/*
 * Takes one location fix per job run and then chains the next run. onStartJob keeps the
 * JobParameters and checks the fine-location permission. If it is granted, a Baidu LocationClient
 * is started, and the listener stores the first fix in loc and stops the client. interval() then
 * posts loc over RxBus, may upload it, and one second later calls scheduleNext. scheduleNext
 * finishes the current run and schedules job id 1 again about 28 seconds later. Without the
 * permission, scheduleNext runs at once.
 */
package com.velvitor.app.services;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class BackgroundJobService extends JobService {

    /**
     * Created anew in each run that has the permission, and null before any such run, which is why
     * onStopJob checks it.
     */
    private LocationClient client;
    private LocationListener listener;
    /**
     * Index 0 holds latitude and index 1 longitude; the listener writes both before interval()
     * reads them.
     */
    private double[] loc = new double[2];
    /**
     * Created when the service is constructed, on the main thread, and used only to delay
     * scheduleNext by 1000 ms.
     */
    private Handler handler = new Handler();
    /**
     * Kept so scheduleNext can call jobFinished later from a location callback, after onStartJob
     * has returned.
     */
    JobParameters jobParams;

    public BackgroundJobService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.jobParams = params;
        doJob();
        // True keeps the job running after this returns, until jobFinished is called in
        // scheduleNext.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (client != null){
            client.stop();
            client.unRegisterLocationListener(listener);
        }
        // Returning true asks the scheduler to retry a stopped run under the backoff criteria, so
        // the chain of jobs continues.
        return true;
    }

    private void doJob(){
        // Without the permission no client is created, and the run ends and queues the next one
        // immediately.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            startLocation();
        } else {
            scheduleNext();
        }
    }

    private void startLocation(){
        client = new LocationClient(getApplicationContext());
        listener = new LocationListener();
        client.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        // A scan span of 0, with the listener stopping the client after its first fix, gives one
        // location per run.
        option.setScanSpan(0);
        option.setOpenGps(true);

        client.setLocOption(option);
        client.start();
    }

    private void scheduleNext(){
        // False means this run asks for no retry; the next run comes only from the JobInfo built
        // below.
        jobFinished(jobParams, false);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Every run schedules the same id 1, so scheduling replaces any pending job with that id
        // instead of adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(this, BackgroundJobService.class));
        // MILLISECONDS.toMillis returns its argument unchanged, so latency and deadline are both
        // 28000 ms, and each run is due about 28 s after the previous one ends.
        builder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(28000));
        builder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(28000));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // Applies when onStopJob returns true: with linear backoff the retries wait 10 s, 20 s, 30
        // s and so on.
        builder.setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10000), JobInfo.BACKOFF_POLICY_LINEAR);
        builder.setRequiresCharging(false);

        jobScheduler.schedule(builder.build());
        Log.d("aaa", "scheduleNext: job");
    }

    /**
     * 使用RxBus传递经纬度
     */
    private void interval(){
        double lat = loc[0];
        double lng = loc[1];
        // Subscribers get the array object itself under the tag "BackgroundJobService", with the
        // latitude first.
        RxBus.get().post("BackgroundJobService", loc);
        if (AccountHelper.isLogin(this)) {
            // The upload happens only when the account is logged in and this flag equals 1; any
            // other value skips it.
            if (AccountHelper.getShouldHideMyLoc(getApplicationContext()) == 1){
                uploadLatLng(lat, lng);
            }
        }
        // The job ends 1000 ms after the fix whether or not the upload has finished.
        handler.postDelayed(()-> scheduleNext(), 1000);
    }

    private void uploadLatLng(double lat, double lng) {
        Params params = Params.newParams()
                .put("userlng", "" + lng)
                .put("userlat", "" + lat);

        // 每次运行只定位一次：上传后不再重新定位；上传不在主线程
        Api.getDataService().updateUserInfo(params.getParams())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        Logger.v("loc service" + baseBean.getMessage());
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                });
    }

    class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Logger.v("onReceiveLocation  " + bdLocation);
            if (bdLocation != null) {
                double lng = bdLocation.getLongitude();
                double lat = bdLocation.getLatitude();
                loc[0] = lat;
                loc[1] = lng;
                Log.d("aaa", "onReceiveLocation: lat " + lat + "  " + lng);
                interval();
                // Stopping and unregistering after the first fix means interval() runs once per
                // run.
                if (client != null){
                    client.stop();
                    client.unRegisterLocationListener(this);
                }
            }
        }
    }
}
