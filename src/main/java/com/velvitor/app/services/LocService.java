/*
 * Keeps a bound client updated with the device location and uploads it periodically. onCreate
 * configures a Baidu client with a 15-second scan span but does not start it. onStartCommand
 * starts it for a logged-in user, first asking for permission through the current activity if
 * needed. The first fix starts a timer, and each tick sends loc to the registered Messenger and
 * may upload it. Bound clients reach the handler through the IBinder from onBind and register a
 * reply Messenger; a message with arg1 == 1 removes it. onDestroy stops the client and the timer.
 */
package com.velvitor.app.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.RequiresApi;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velvitor.app.MyApp;
import com.velvitor.app.R;
import com.velvitor.app.api.Api;
import com.velvitor.app.api.BaseObserver;
import com.velvitor.app.base.BaseBean;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.Params;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

//定位服务
public class LocService extends Service {
    private LocationClient client;
    private RxPermissions rxPermissions;
    private LocationListener listener;
    private double[] loc = new double[2];
    /**
     * Non-null while the timer runs; the listener uses it to start the timer only once, and
     * onDestroy disposes it and sets it back to null.
     */
    private Disposable disposable;
    /**
     * Holds one receiver: each registering message replaces the previous one, and it is null when
     * nobody is registered.
     */
    private Messenger messenger;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // arg1 == 1 unregisters; any other message takes its replyTo as the receiver, and a
            // message without replyTo also clears it.
            if (msg.arg1 == 1) {
                messenger = null;
                Logger.v("fragment has destory...");
            }else {
                messenger = msg.replyTo;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a new Messenger over the same handler, so all bound clients share one
        // receiver slot.
        return new Messenger(handler).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        client = new LocationClient(getApplicationContext());
        listener = new LocationListener();
        client.registerLocationListener(listener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        // With a 15000 ms scan span the client reports fixes repeatedly once started; starting is
        // left to startLocation.
        option.setScanSpan(15000);
        option.setOpenGps(true);

        client.setLocOption(option);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A user who is not logged in gets no location updates from this call.
        if (!AccountHelper.isLogin(this)) {
            return super.onStartCommand(intent, flags, startId);
        }
        // RxPermissions needs an activity, so when none is current, location is not started on
        // this call.
        if (MyApp.getCurrentActivity() != null) {
            rxPermissions = new RxPermissions(MyApp.getCurrentActivity());
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocation();
            } else {
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                startLocation();
                            } else {
                                // The current activity is checked again because it may have
                                // changed while the permission dialog was open.
                                if (MyApp.getCurrentActivity() != null) {
                                    new QMUIDialog.MessageDialogBuilder(MyApp.getCurrentActivity())
                                            .setMessage("您拒绝了定位权限，可能会导致无法正确显示位置的问题")
                                            .addAction(0, R.string.confirm, 0, (dialog, index) -> dialog.dismiss())
                                            .show();
                                }
                            }
                        });
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void doJob(){

    }

    private void startLocation(){
        client.start();
    }

    private void interval(){
        // The first tick comes 5000 ms after the first fix, then one every 15000 ms; with the
        // first fix at t=0, sends happen at 5 s, 20 s, 35 s. Each tick reads whatever loc holds at
        // that moment. Observable.interval runs on the computation scheduler by default, so the
        // sends and uploads happen off the main thread.
        disposable = Observable.interval(5000L, 15000L, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    double lat = loc[0];
                    double lng = loc[1];
                    // The send happens before the login check, so a bound client gets coordinates
                    // even when the user is not logged in.
                    sendMessage(lat, lng);
                    if (AccountHelper.isLogin(this)) {
                        if (AccountHelper.getShouldHideMyLoc(getApplicationContext()) == 1){
                            uploadLatLng(lat, lng);
                        }
                    }
                });
    }

    private void sendMessage(double lat, double lng){
        if (messenger != null) {
            // The receiver reads the values from the Bundle keys "lat" and "lng".
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("lng", lng);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadLatLng(double lat, double lng) {
        Params params = Params.newParams()
                .put("userlng", "" + lng)
                .put("userlat", "" + lat);

        // Without subscribeOn, the request is subscribed on the timer's thread. doOnNext posts
        // startLocation to the main thread for each response, before onSuccess logs it.
        Api.getDataService().updateUserInfo(params.getParams())
                .doOnNext(baseBean ->
                        AndroidSchedulers.mainThread().scheduleDirect(this::startLocation))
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null){
            // The listener is unregistered before stopping, so no fix can reach a service that is
            // being destroyed.
            client.unRegisterLocationListener(listener);
            client.stop();
        }
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        if (rxPermissions != null){
            rxPermissions = null;
        }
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
                Logger.v("lat " + lat + "  " + lng);
                // Only the first fix starts the timer; later fixes just overwrite loc for the next
                // tick.
                if (disposable == null) {
                    interval();
                }
            }
        }
    }
}
