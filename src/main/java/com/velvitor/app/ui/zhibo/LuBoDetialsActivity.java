/*
 * Opens a recorded show. It reads a title and a show id from the intent and passes both, together
 * with a new LiveShowContentFragment, to LiveTopBar.initData.
 */
package com.velvitor.app.ui.zhibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitor.app.R;
import com.velvitor.app.base.BaseActivity;
import com.velvitor.app.widget.LiveTopBar;
import com.velvitor.app.zhibo.utils.qcloud.LiveShowContentFragment;

public class LuBoDetialsActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    LiveTopBar topBar;
    LiveShowContentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_bo_detials);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Uses the "gatherrecid" extra; without it, falls back to the "id" extra or -1, which is
        // still sent as the String "-1".
        String id = intent.hasExtra("gatherrecid") ? intent.getStringExtra("gatherrecid")
                : String.valueOf(intent.getIntExtra("id", -1));

        fragment = new LiveShowContentFragment();
        // String.valueOf on a String id turns a null gatherrecid into the text "null".
        topBar.initData(19,String.valueOf(id),title,fragment,this);

    }

    /**
     * Puts only gatherrecid, so screens started this way receive a null title.
     */
    public static void start(Context context, String gatherrecid) {
        Intent intent = new Intent(context, LuBoDetialsActivity.class);
        intent.putExtra("gatherrecid",gatherrecid);
        context.startActivity(intent);
    }

}
