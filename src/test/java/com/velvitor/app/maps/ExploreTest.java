package com.velvitor.app.maps;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velvitor.app.AppTestBase;
import com.velvitor.app.R;
import com.velvitor.app.fragment.HuLianFragment;
import com.velvitor.app.services.BackgroundJobService;
import com.velvitor.app.services.LocService;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Accounts;

import static org.robolectric.Shadows.shadowOf;

public class ExploreTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("velvitor.location.latitude", "39.9150");
        System.setProperty("velvitor.location.longitude", "116.4040");
        LoginActivity login = startToLogin();
        String phone = register(login, newPhone(), "abc123");
        GuidanceActivity guide = next(GuidanceActivity.class);
        click(guide, R.id.tv_enter);
        AwarsActivity main = next(AwarsActivity.class);
        JobScheduler js = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        System.out.println("jobs " + js.getAllPendingJobs());
        Intent svc;
        while ((svc = shadowOf(app()).getNextStartedService()) != null) System.out.println("service " + svc);
        long t = System.currentTimeMillis();
        BackgroundJobService job = Robolectric.buildService(BackgroundJobService.class).create().get();
        job.onStartJob(null);
        for (int i = 0; i < 20; i++) { idle(); Thread.sleep(50); }
        System.out.println("after job " + (System.currentTimeMillis() - t) + " user " + Accounts.byPhone(phone).userlat + " " + Accounts.byPhone(phone).userlng);
        System.out.println("finished " + shadowOf(job).getIsJobFinished());
    }
}
