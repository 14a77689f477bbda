// Stand-in for the maker's library com.handongkeji: RemoteDataHandler, an async form POST over OkHttp 3 whose
// reply is delivered on the main thread.
package com.handongkeji.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.handongkeji.common.HttpHelper;
import com.handongkeji.modle.ResponseData;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RemoteDataHandler {

    public interface Callback {
        void dataLoaded(ResponseData data);
    }

    /**
     * POSTs params (null = no fields) as a form; the callback runs on the main thread with the body,
     * or with "" when the request failed.
     */
    public static void asyncPost(String url, Map<String, String> params, Context context,
                                 boolean showProgress, final Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 值为 null 的参数不发送
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        final ProgressDialog progress = showProgress ? ProgressDialog.show(context, null, "加载中...") : null;
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).post(form.build()).build();
        HttpHelper.CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    deliver(response.isSuccessful() ? response.body().string() : "");
                } finally {
                    response.close();
                }
            }

            private void deliver(final String body) {
                main.post(() -> {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    if (callback != null) {
                        callback.dataLoaded(new ResponseData(body));
                    }
                });
            }
        });
    }
}
