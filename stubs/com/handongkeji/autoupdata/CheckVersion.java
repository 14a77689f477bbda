// Stand-in for the maker's library com.handongkeji: CheckVersion, asks the update endpoint (checkUrl) and offers
// the newer version's download page; nothing is downloaded or installed here.
package com.handongkeji.autoupdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.handongkeji.handler.RemoteDataHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersion {

    // 检查更新地址，调用 update 前赋值
    public static String checkUrl;

    public static void update(Activity activity) {
        update(activity, false);
    }

    /**
     * Reply: {"status":1,"data":{"versioncode":int,"versionname","url","content"}}. A dialog is shown
     * only when data.versioncode is above the app's versionCode; showLatest (user asked) also reports
     * "already latest" and failures.
     */
    public static void update(final Activity activity, final boolean showLatest) {
        RemoteDataHandler.asyncPost(checkUrl, null, activity, false, response -> {
            if (activity.isFinishing()) {
                return;
            }
            String json = response.getJson();
            try {
                JSONObject reply = new JSONObject(json);
                JSONObject data = reply.optJSONObject("data");
                if (reply.getInt("status") != 1 || data == null) {
                    throw new JSONException("no version data");
                }
                int current = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode;
                if (data.optInt("versioncode") > current) {
                    showUpdate(activity, data);
                } else if (showLatest) {
                    Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException | PackageManager.NameNotFoundException e) {
                if (showLatest) {
                    Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private static void showUpdate(final Activity activity, JSONObject data) {
        final String url = data.optString("url");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + data.optString("versionname"))
                .setMessage(data.optString("content"))
                .setNegativeButton("以后再说", null);
        // 只打开下载页，由浏览器下载安装
        if (!TextUtils.isEmpty(url)) {
            builder.setPositiveButton("去下载页", (dialog, which) ->
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        }
        builder.show();
    }
}
