/*
 * Base screen for the app's activities. onCreate installs an inflater factory that adds an
 * emoji-rejecting filter to every inflated EditText, locks portrait, makes the status bar
 * translucent and loads the default preferences, all before subclasses build their views. Each
 * lifecycle callback pushes a LifecycleEvent into subject, and bindToLifecycle watches that
 * subject to end Rx streams on destroy. Image picking uses one ImagePickerUtil plus the
 * ImagePicker singleton: each pick method writes its settings to the singleton first, and results
 * come back through onActivityResult. Loading dialogs, keyboard helpers and live-room entry are
 * shared helpers for subclasses.
 */
package com.velvitor.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.handongkeji.base.HDBaseActivity;
import com.handongkeji.base.IBaseView;
import com.handongkeji.utils.CommonUtils;
import com.handongkeji.utils.DisplayUtil;
import com.handongkeji.utils.SPUtils;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.ui.zhibo.ZhuBoDetialsActivity;
import com.velvitor.app.utils.AccountHelper;
import com.velvitor.app.utils.AndroidBug54971Workaround;
import com.velvitor.app.utils.ImageLoader;
import com.velvitor.app.utils.ImagePickerUtil;
import com.velvitor.app.utils.LogTenLive;
import com.velvitor.app.utils.PermissionUtils;
import com.velvitor.app.zhibo.utils.qcloud.model.CurLiveInfo;
import com.velvitor.app.zhibo.utils.qcloud.model.MySelfInfo;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.ilivesdk.ILiveCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

public class BaseActivity extends HDBaseActivity implements IBaseView {

    /**
     * Set to this in onCreate and set back to null in onDestroy, so it is null before creation and
     * after destruction.
     */
    protected Context mContext;

    /**
     * Filled in onCreate through getDefaultSharedPreferences, which subclasses can override to use
     * a different store.
     */
    protected SharedPreferences defaultSP;
    /**
     * Created lazily by the first showLoading call and reused by later calls; onDestroy dismisses
     * it through dismissLoading.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * Reassigned from the system service by each keyboard helper, so its value from onCreate is
     * not relied on.
     */
    private InputMethodManager im;
    //设置一个公用的processdialog

    public BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();

    /**
     * One picker helper per activity; the same instance starts each pick and receives the result
     * in onActivityResult, so both steps see the same pending callback.
     */
    private ImagePickerUtil imagePickerUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The factory must be installed before super.onCreate because a LayoutInflater accepts
        // only one factory and throws if a second one is set; a parent onCreate that installed its
        // own factory first would make this call fail.
        disAllowEmoji();//屏蔽emoji
        super.onCreate(savedInstanceState);
        //禁止横竖品

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setStatusBar();

        PushAgent.getInstance(this).onAppStart();
        getLayoutInflater(); //调用Activity的getLayoutInflater()
        defaultSP = getDefaultSharedPreferences();

        imagePickerUtil = new ImagePickerUtil();

        mContext = this;
        im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // CREATE is emitted only after setup finishes; a BehaviorSubject keeps it as its latest
        // value, so later subscribers receive it at once.
        subject.onNext(LifecycleEvent.CREATE);

        // registerBus is read here and again in onDestroy, so an override must return the same
        // answer both times for register and unregister to pair up.
        if (registerBus()) {
            RxBus.get().register(this);//注册
        }

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this View overload runs the workaround; setContentView with a layout id is not
        // overridden here, so layouts set by id skip it.
        AndroidBug54971Workaround.assistActivity(this);
    }

    /**
     * 设置状态栏效果
     */
    protected void setStatusBar() {
        // Lollipop and later use the QMUI helper; older versions only get the window's translucent
        // status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public String getToken() {
        return AccountHelper.getToken(this);
    }

    /**
     * Builds a new map on each call holding a single "token" entry, so callers can add their own
     * request parameters without affecting other callers.
     */
    public HashMap getTokenHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        return map;
    }

    protected void showSettingDialog(String permission) {
        PermissionUtils.showDialog(this, permission);
    }

    /**
     * Rejects an insertion outright when its text contains emoji: returning an empty string drops
     * the whole inserted source, while returning null keeps it unchanged. For example, pasting
     * "ok" followed by an emoji inserts nothing, not just "ok".
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (CommonUtils.containsEmoji(source.toString())) {
                toastWarning("不支持emoji表情输入");
                return "";
            }
            return null;
        }
    };

    /**
     * Shared array used for each EditText that has no filters of its own.
     */
    private InputFilter[] emojiFilter = new InputFilter[]{filter};

    private String TAG = "emojiInputfilter";

    /**
     * The factory matches only the exact tag name "EditText"; every other tag gets null, which
     * tells the inflater to create that view itself.
     */
    protected void disAllowEmoji() {
        LayoutInflaterCompat.setFactory(getLayoutInflater(),
                new LayoutInflaterFactory() {
                    @Override
                    public View onCreateView(View parent, String name,
                                             Context context, AttributeSet attrs) {
                        Log.i(TAG, "onCreateView: "+name);
                        if ("EditText".equals(name)) {
                            AppCompatEditText et = new AppCompatEditText(context, attrs);
                            InputFilter[] filters = et.getFilters();
                            // setFilters replaces the whole array, so existing filters are copied
                            // and this filter is appended last. For example, an android:maxLength
                            // in XML gives one LengthFilter, and the result is [LengthFilter,
                            // filter], which keeps the length limit.
                            if (filters == null || filters.length == 0) {
                                et.setFilters(emojiFilter);
                            } else {
                                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                                for (int i = 0; i < filters.length; i++) {
                                    newFilters[i] = filters[i];
                                }
                                newFilters[filters.length] = filter;
                                et.setFilters(newFilters);
                            }
                            return et;
                        }
                        return null;
                    }
                });
    }

    /**
     * 子类可以重写此方法确定是否注册rxbus
     *
     * @return
     */
    protected boolean registerBus() {
        // Defaults to false; a subclass returning true is registered with RxBus in onCreate and
        // unregistered in onDestroy.
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        subject.onNext(LifecycleEvent.START);

    }

    @Override
    protected void onResume() {

        super.onResume();
        subject.onNext(LifecycleEvent.RESUME);
        // Analytics pages are keyed by the concrete class name, and onPause ends the same name, so
        // each start and end pair matches.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();

        // @CallSuper makes subclasses call through; skipping super would drop the PAUSE and STOP
        // events and the analytics end calls.
        subject.onNext(LifecycleEvent.PAUSE);
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();

        subject.onNext(LifecycleEvent.STOP);

    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog while the window is still valid, because a dialog left showing
        // when the activity goes away is reported as a leaked window.
        dismissLoading();

        super.onDestroy();

        // Emitting DESTROY completes every stream wrapped with bindToLifecycle.
        subject.onNext(LifecycleEvent.DESTROY);
        mContext = null;

        if (registerBus()) {
            RxBus.get().unregister(this);//注销
        }
    }

    protected void loadImage(ImageView imageView, String url, int placeholderid) {
        ImageLoader.loadImage(imageView, url, placeholderid);
    }


    protected SharedPreferences getDefaultSharedPreferences() {
        return SPUtils.getDefaultSP(this);
    }

    public void pickImage(int requestCode, ImagePickerUtil.OnImageCallback onImageCallback) {
        imagePickerUtil.selectPic(this, requestCode, onImageCallback);
    }

    public void takePhoto(int requestCode, ImagePickerUtil.OnImageCallback onImageCallback) {
        // Only crop is reset here; multi-mode, camera and limit settings left on the singleton by
        // an earlier pick still apply.
        ImagePicker.getInstance().setCrop(false);
        imagePickerUtil.takePhoto(this, requestCode, onImageCallback);
    }

    /**
     * 多张图片不能裁剪，裁剪也只能裁剪一张,需要图片数量时使用此参数
     *
     * @param requestCode
     * @param selectLimit
     * @param onImageCallback
     */
    public void pickMultiImage(int requestCode, int selectLimit, ImagePickerUtil.OnImageCallback onImageCallback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        // Limits outside 0..9 fall back to 1, so 12 becomes 1, 5 stays 5 and 0 passes through
        // unchanged.
        imagePicker.setSelectLimit(selectLimit < 0 || selectLimit > 9 ? 1 : selectLimit);
        pickImage(requestCode, onImageCallback);
    }

    /**
     * 多选不再限制最多九张
     *
     * @param requestCode
     * @param selectLimit
     * @param onImageCallback
     */
    public void pickMultiImage2(int requestCode, int selectLimit, ImagePickerUtil.OnImageCallback onImageCallback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(false);
        // The limit is passed through with no range check, so any value the caller gives reaches
        // the picker.
        imagePicker.setSelectLimit(selectLimit);
        pickImage(requestCode, onImageCallback);
    }


    public void pickSingleSquareImage(int requestCode, ImagePickerUtil.OnImageCallback onImageCallback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        // Focus width and height are both the window width, so the crop frame is a square spanning
        // the screen.
        imagePicker.setFocusHeight(DisplayUtil.getWindowWidth(this));
        imagePicker.setFocusWidth(DisplayUtil.getWindowWidth(this));
        imagePickerUtil.selectPic(this, requestCode, onImageCallback);
    }


    public void pickSingleImage(int requestCode, ImagePickerUtil.OnImageCallback onImageCallback) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePickerUtil.selectPic(this, requestCode, onImageCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded after super, including ones with request codes the picker did
        // not start.
        imagePickerUtil.handResult(requestCode, resultCode, data);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void toastError(String msg) {

    }

    @Override
    public void toastInfo(String msg) {

    }

    @Override
    public void toastWarning(String msg) {
    }

    @Override
    public void toastNormal(String msg) {
    }

    @Override
    public void toastSuccess(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        // The first call builds a Holo light dialog that an outside touch cannot close; later
        // calls reuse it and only change the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
            mProgressDialog.setMessage(msg);
        } else {
            mProgressDialog.show();
            mProgressDialog.setMessage(msg);
        }
    }


    @Override
    public void dismissLoading() {
        // Does nothing if showLoading was never called.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Changes the text of an existing dialog only; it neither creates nor shows one.
     */
    public void setLoadingMessage(String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
    }

    @Override
    public void goNotFund() {
        // Passing 0 for both animations finishes the screen with no transition.
        overridePendingTransition(0, 0);
        finish();
    }

    public <T> ObservableTransformer<T, T> lifecycle() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return null;
            }

        }

                ;
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {

        // The inner stream starts emitting only when DESTROY or DETACH arrives, and takeUntil then
        // completes the upstream. Because the subject replays its latest event, a stream bound
        // after onDestroy ends as soon as it subscribes.
        return upstream -> upstream.takeUntil(subject.skipWhile(aLong -> aLong != LifecycleEvent.DESTROY && aLong != LifecycleEvent.DETACH));
    }

    /**
     * Kept separate from mProgressDialog, so dismissLoading and onDestroy never close it.
     */
    private ProgressDialog dialog;

    public void startActivityToLiveRoom(final LiveRoonListBean bean, final Context c) {
        // Built on the caller's context c; an outside touch can cancel the dialog, but nothing
        // cancels the pending login callback.
        dialog = new ProgressDialog(c);
        dialog.setMessage("进入直播间");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The login helper always gets this activity, while c is used for the dialog, the intent
        // and the uid lookup.
        LogTenLive.LogSuccess(BaseActivity.this, new ILiveCallBack() {
            @Override
            public void onSuccess(Object o) {
                dialog.dismiss();
                String name = bean.getLiveroomname();
        String hostid = bean.getUniqueid();
        int userid = bean.getUserid();
        // These calls write singleton and static room state, so each room entered overwrites the
        // host id and room numbers left by the previous one.
        MySelfInfo.getInstance().setIdStatus(0);
        int liveroomid = bean.getLiveroomid();
        int threeroomid = bean.getThreeroomid();
        CurLiveInfo.setHostID(hostid);
        MySelfInfo.getInstance().setId(hostid);
        CurLiveInfo.setRoomNum(threeroomid);//直播的房间号
        MySelfInfo.getInstance().setMyRoomNum(liveroomid);
        Intent intent = new Intent(c, ZhuBoDetialsActivity.class);

         //判断是否是直播间的主持人
        String id = AccountHelper.getUid(c);
        // The stored uid is compared as text with the host's numeric userid; for example, uid "42"
        // and userid 42 match, giving type 17 (host), and any other uid gives type 1 (viewer).
        if (TextUtils.equals(id, String.valueOf(userid))) {
            intent.putExtra("type", 17);// 主播
        } else {
            intent.putExtra("type", 1);// 观众
            MySelfInfo.getInstance().setJoinRoomWay(false);
        }
        intent.putExtra("zhibojianname", name);
        String huianuserid = String.valueOf(userid);
        intent.putExtra("followUserid", huianuserid);
        // Launched from this activity even though the intent was built with c.
        startActivity(intent);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dialog.dismiss();
                // The dialog is closed before the failure message shows the SDK's errMsg.
                toast("进入直播间失败：" + errMsg);
            }
        });
    }

    public void hideSoftKeyBoard() {
        im = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token with flags 0; the keyboard is hidden for whatever
        // view currently has focus in this window.
        im.hideSoftInputFromWindow(getActivity().getWindow().peekDecorView().getWindowToken(), 0);

    }
    /**
     * 显示软键盘
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The always-visible soft input mode is set on the given activity's window and stays set
        // after this call.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        im = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, 0);
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(EditText editText) {
        // Makes the field focusable and focuses it before asking for the keyboard, without
        // changing the window's soft input mode.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        im = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, 0);
    }
}
