/*
 * Base class for Robolectric end-to-end tests that drive the real screens against an in-process
 * fake backend. startBackend wraps System.out in a Tee and points velvitor.base_url at the server.
 * freshStart snapshots every velvitor.* property, and closeScreens tears down every recorded
 * screen and restores that snapshot. Helpers build activities with start, next and forResult,
 * advance the main looper with idle or idleUntil, and find views by text in view trees, dialogs
 * and lists. They also script account flows such as register, login and logout, reading SMS codes
 * from the captured console, while call and post reach backend endpoints directly to set up data.
 */
package com.velvitor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nevermore.oceans.widget.TopBar;
import com.velvitor.app.ui.AwarsActivity;
import com.velvitor.app.ui.GuidanceActivity;
import com.velvitor.app.ui.SplashActivity;
import com.velvitor.app.ui.chat.MessageAndContactsActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.RegisterActivity;
import com.velvitor.app.ui.mine.SetActivity;
import com.velvitor.app.ui.mine.UpdatePayPwdActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.Accounts;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：进程内启动后台替身并把 velvitor.base_url 指向它；提供从启动页走到各界面的操作。
 * 主线程 Looper 为 PAUSED，等待回复时循环 idle 直到条件成立或超时。
 * 测试建起的界面都记下，测试结束时关掉，所以各测试互不影响。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Login password given to every account that registerToMain creates.
     */
    protected static final String PWD = "abc123";
    /**
     * 种子数据（stubs/backend/seed.json）的两位用户：1 号“小鹿主播”（已认证的主播），2 号“好物小店”（店铺 1 的店主）。
     * 两人的登录密码、支付密码都是 SEED_PWD，余额各 500
     */
    protected static final String SEED_ANCHOR = "13800000001", SEED_SELLER = "13800000002", SEED_PWD = "123456";
    /**
     * Copy of everything written through Tee; smsCode scans it. Both Tee.write and smsCode
     * synchronize on this stream itself before touching it.
     */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    /**
     * Seed for newPhone, taken from nanoTime modulo 100000 so separate runs are likely to start
     * from different numbers; each call increments it first.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));
    /** 本测试建起的界面，按建起的顺序 */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /** 测试开始时的替身设置（velvitor.*） */
    private static final Map<String, String> settings = new HashMap<>();

    /** 当前用户的主界面（还没登录过时为 null） */
    protected static AwarsActivity main;

    @BeforeClass
    public static void startBackend() {
        // System.out outlives a single test class in the same JVM, so the check keeps a later
        // class from wrapping an existing Tee a second time and copying output twice.
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        // BackendServer.start returns the base URL, and the app reads it from this property.
        System.setProperty("velvitor.base_url", BackendServer.start(0));
    }

    @Before
    public void freshStart() {
        // Cleared so that the first loginScreen call of each test goes through the splash screen
        // rather than logging out a user from an earlier test.
        main = null;
        settings.clear();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("velvitor.")) {
                settings.put(key, System.getProperty(key));
            }
        }
    }

    /**
     * Robolectric 不暂停也不销毁测试建起的界面：它们会一直挂在 RxBus 和账号观察者上，界面的静态字段
     * 也要到 onDestroy 才复原。测试结束时把还活着的界面倒序关掉，像系统一样收起它们留下的对话框，
     * 并把替身设置复原。
     */
    @After
    public void closeScreens() {
        // Closed in reverse creation order, so screens on top are torn down before the ones
        // beneath them.
        for (int i = screens.size() - 1; i >= 0; i--) {
            close(screens.get(i).get());
        }
        screens.clear();
        // Dialogs still showing after their screens are gone are dismissed here, so the next test
        // does not find them through ShadowDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Runs whatever the teardown callbacks and dismissals posted to the paused looper.
        idle();
        // Every velvitor.* property is removed first, including keys the test added such as
        // velvitor.picker.images, because putAll alone would only overwrite snapshot keys and
        // leave the new ones behind.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("velvitor.")) {
                System.clearProperty(key);
            }
        }
        System.getProperties().putAll(settings);
    }

    /** 控制台同时记下输出，短信验证码从这里读 */
    static class Tee extends PrintStream {
        Tee(PrintStream out) {
            // Autoflush is on, so output reaches the real console promptly as well as the copy.
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            // Writes to the wrapped stream first, then appends the same bytes to the console
            // buffer under its lock.
            super.write(buf, off, len);
            synchronized (console) {
                console.write(buf, off, len);
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** 一个没用过的手机号 */
    protected static String newPhone() {
        // Formats the counter as eight zero-padded digits after 139; for example, a counter of
        // 4218 gives 13900004218.
        return String.format("139%08d", phones.incrementAndGet());
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper; it does not move the looper clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等条件成立；等待的时间也在主线程的时钟上走过（像真机上一样，延时任务到点就执行） */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // The wait is capped at 15 seconds of wall time.
        long deadline = System.currentTimeMillis() + 15000;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            // Each pass moves the looper clock forward by the wall time since the previous pass,
            // so postDelayed work fires about when it would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // The condition is checked before the deadline, so a condition that turns true on the
            // last pass still succeeds.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // The latest toast is included because failures here usually show up as an error
                // toast from the app.
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The short sleep lets background threads, such as the backend and network calls,
                // make progress between polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 等 millis 毫秒，其间一直 idle（让进行中的请求、头像加载、防抖等做完） */
    protected static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        // Passes a condition that becomes true only after the wall time passes; for example,
        // settle(500) keeps idling and advancing the looper for about half a second.
        idleUntil("settle", () -> System.currentTimeMillis() > until);
    }

    // ---- 界面 ----

    /** 建起界面（create 到 resume）并记下 */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so closeScreens still sees the controller even if a lifecycle
        // callback throws.
        screens.add(controller);
        T activity = controller.setup().get();
        // Drains work the new screen posted while it was created and resumed.
        idle();
        return activity;
    }

    /** 等被启动的下一个 type 界面并建起它 */
    protected static <T extends Activity> T next(Class<T> type) {
        // One-element array so the lambda can hand out the matched intent.
        Intent[] started = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            // Started intents for other classes are taken off the queue and discarded while
            // waiting, so they cannot be matched later.
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // The intent actually used to launch the activity is passed on, so its extras reach the
        // new screen.
        return start(type, started[0]);
    }

    /** 界面 host 为结果启动的 type：建起它 */
    protected static <T extends Activity> T forResult(Activity host, Class<T> type) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        idleUntil(type.getSimpleName() + " for result",
                () -> (request[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        // Fails if host's next for-result launch targets a different class.
        assertEquals("started for result", type.getName(), request[0].intent.getComponent().getClassName());
        return start(type, request[0].intent);
    }

    /** 把已 finish 的 screen 的结果交回 host */
    protected static void deliver(Activity host, Activity screen) {
        // The result is read from the finished screen, so it must already have called finish.
        assertTrue(screen.isFinishing());
        // The screen's own launch intent is passed as the request intent, which lets
        // ShadowActivity match it to the original request code; this works because forResult
        // launched the screen with exactly that intent.
        shadowOf(host).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        idle();
    }

    /** 选图：界面为结果打开图库替身，它交回 velvitor.picker.images 的图片 */
    protected static void pickImage(Activity host) {
        // Depends on velvitor.picker.images having been set, for example by galleryImage.
        deliver(host, forResult(host, ImageGridActivity.class));
    }

    /** 一张新的测试图片，设为图库替身交回的图 */
    protected static void galleryImage() {
        try {
            File file = File.createTempFile("pic", ".png");
            // A blank 32x32 RGB PNG in a temp file; closeScreens removes the property again after
            // the test.
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", file);
            System.setProperty("velvitor.picker.images", file.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static ActivityController<?> controller(Activity activity) {
        // Matches by identity, so only activities built through start can be driven by back,
        // pause, recreate or close.
        for (ActivityController<?> c : screens) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not built by the test: " + activity);
    }

    /** 回到这个界面（像用户从上面的界面返回：onPause、onResume） */
    protected static void back(Activity activity) {
        // Pause followed by resume, as when a screen above is closed; the screen's state and
        // fields are kept.
        controller(activity).pause().resume();
        idle();
    }

    /** 系统重建界面（如旋转屏幕）：返回新建的界面 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreate(T activity) {
        // The controller keeps tracking the new instance, so closeScreens tears down the recreated
        // screen rather than the old one.
        T fresh = (T) controller(activity).recreate().get();
        idle();
        return fresh;
    }

    /** 界面被盖住（onPause） */
    protected static void pause(Activity activity) {
        controller(activity).pause();
        idle();
    }

    /** 关掉界面：pause、stop、destroy；界面已在那个状态而抛出的一步略过 */
    protected static void close(Activity activity) {
        // Destroyed screens are skipped, so closing one twice does nothing.
        if (activity.isDestroyed()) {
            return;
        }
        ActivityController<?> c = controller(activity);
        // Each lifecycle step runs on its own, so a screen that is already paused or stopped still
        // reaches destroy.
        for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
            try {
                step.run();
            } catch (RuntimeException e) {
                // 已在这个状态
            }
        }
    }

    // ---- 操作和查看 ----

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Only asserts the view exists; unlike click(View), it does not require performClick to
        // report a handled click.
        assertTrue("view to click", view != null);
        view.performClick();
        idle();
    }

    protected static void click(View view) {
        // performClick returns true only when a click listener ran, so this also fails for views
        // with no listener.
        assertTrue("view to click", view != null && view.performClick());
        idle();
    }

    /** 点标题栏右边的文字按钮 */
    protected static void clickRight(Activity activity) {
        // Clicks the right-hand text view of the screen's TopBar with id top_bar.
        click(((TopBar) activity.findViewById(R.id.top_bar)).getTvRight());
    }

    /**
     * Sets the text directly, with no key events, so text watchers fire but key listeners do not.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** WebView 最后加载的本地页面（file://）的内容 */
    protected static String loadedPage(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        try {
            return new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 等这条提示；等到后清空，同一句提示下一次要重新出现才算 */
    protected static void waitToast(String expected) {
        // Only the most recent toast is compared, so an expected toast covered by a newer one is
        // missed.
        idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting here means a later waitToast for the same text needs a fresh toast.
        ShadowToast.reset();
    }

    protected static void assertToast(String expected) {
        // Checks the latest toast right away, with no waiting.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** 视图树里是否有显示着的、含这段文字的视图 */
    protected static boolean shows(View root, String text) {
        // Substring match on text views that are actually shown, which means the view and all its
        // ancestors are visible; the search is depth-first.
        if (root instanceof TextView && contains(((TextView) root).getText(), text) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(CharSequence s, String text) {
        // Guards against a TextView with null text.
        return s != null && text != null && s.toString().contains(text);
    }

    /** 视图树里显示着的、文字正好是 text 的视图，没有时为 null */
    protected static View find(View root, String text) {
        // Exact text match; the first shown match in depth-first order is returned.
        if (root instanceof TextView && String.valueOf(((TextView) root).getText()).equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 开着的对话框（后开的优先）里文字正好是 text 的视图，没有时为 null */
    protected static View dialogView(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialogs are searched first, and dialogs already dismissed are skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void waitDialog(String text) {
        idleUntil("dialog with " + text, () -> dialogView(text) != null);
    }

    /** 点开着的对话框里写着 text 的按钮或条目 */
    protected static void clickDialog(String text) {
        waitDialog(text);
        // Looked up again after the wait, so the click goes to the view that satisfied it.
        click(dialogView(text));
    }

    /** 等显示着 id 这个视图的最新对话框 */
    protected static Dialog dialog(int id) {
        // Only the newest dialog is checked, so an older dialog holding id never satisfies the
        // wait.
        idleUntil("dialog with view " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** 点最新弹出菜单里的一项 */
    protected static void clickPopup(String item) {
        // No waiting: the popup must already be showing, and a missing item makes click(View) fail
        // on null.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue("popup with " + item, popup != null && popup.isShowing());
        click(find(popup.getContentView(), item));
    }

    /** 等界面上的列表都加载完（再操作，免得先后两次请求的回复交错） */
    protected static void waitLoaded(Activity activity) {
        // Waits until no SwipeRefreshLayout anywhere in the window is still refreshing.
        idleUntil("lists loaded", () -> !refreshing(activity.getWindow().getDecorView()));
    }

    private static boolean refreshing(View view) {
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            return true;
        }
        // The instanceof check in the loop condition ends the walk at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (refreshing(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** 把视图按屏幕大小排一次版（列表这才生成行） */
    protected static void layout(View view) {
        // Exact 1080x1920 measure specs stand in for a full-screen layout, so adapter-backed lists
        // attach their rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** 列表里显示着 text 的一行，没有时为 null */
    protected static View row(ViewGroup list, String text) {
        // Only checks rows attached as direct children, so the list must already be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** 等列表（排版后）出现显示着 text 的一行 */
    protected static View waitRow(ViewGroup list, String text) {
        idleUntil("row " + text, () -> {
            // The list is laid out again on every poll, because its adapter data may arrive only
            // after a later reply.
            layout(list);
            return row(list, text) != null;
        });
        return row(list, text);
    }

    /** 等 root 里显示着的 id 为 listId 的列表出现显示着 text 的一行（逐行滚到可见处找） */
    protected static View row(View root, int listId, String text) {
        View[] row = new View[1];
        // Polls rowIn until some shown list with that id has a matching row.
        idleUntil("row " + text, () -> (row[0] = rowIn(root, listId, text)) != null);
        return row[0];
    }

    protected static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    private static View rowIn(View root, int listId, String text) {
        if (root instanceof RecyclerView && root.getId() == listId && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            // Scrolls to each adapter position and idles so the row is bound, which also finds
            // rows that were off screen; a null adapter ends the scan.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && shows(holder.itemView, text)) {
                    return holder.itemView;
                }
            }
        }
        // The children are searched too, so lists nested inside other views are found; the first
        // match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = rowIn(((ViewGroup) root).getChildAt(i), listId, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void clickRow(Activity activity, int listId, String text) {
        click(row(activity, listId, text));
    }

    /** 点列表某行里的按钮 */
    protected static void clickInRow(Activity activity, int listId, String text, int buttonId) {
        // A missing button makes click(View) fail on null.
        click(row(activity, listId, text).findViewById(buttonId));
    }

    /** 等列表里出现显示着 text 的行，用手指点一下（列表用触摸监听判断点击时） */
    protected static void tapRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // Uses the direct-child row lookup without laying the list out, so it relies on the
        // screen's own layout having created the rows.
        idleUntil("row " + text, () -> row(list, text) != null);
        View row = row(list, text);
        // Row centre in the list's coordinates, which is what dispatchTouchEvent on the list
        // expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down at t and an up at t+50 at the same point form a short tap for listeners that read
        // raw touch events.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    // ---- 账号 ----

    /** 后台打印到控制台的最新验证码 */
    protected static String smsCode(String phone) {
        // Anything up to the colon may follow the phone number; the digits after the colon are
        // captured.
        Pattern pattern = Pattern.compile("SMS code for " + phone + "[^:]*: (\\d+)");
        String[] code = new String[1];
        idleUntil("SMS code for " + phone, () -> {
            String out;
            synchronized (console) {
                out = new String(console.toByteArray());
            }
            Matcher m = pattern.matcher(out);
            // Keeps the last match, so after a resend the newest code is returned.
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** 从启动页点“跳过”，到登录页 */
    protected static LoginActivity startToLogin() {
        // Older launch records are dropped first, so next picks up the launch that comes from the
        // splash screen.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // 丢掉之前记录的启动
        }
        // The splash screen is built with a null intent.
        click(start(SplashActivity.class, null), R.id.tv_skip);
        return next(LoginActivity.class);
    }

    /** 新用户从登录页注册（验证码取自后台控制台），停在注册后的引导页之前 */
    protected static String register(LoginActivity login, String phone, String password) {
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_code);
        // The code is read only after clicking the send button, so the backend has had time to
        // print it.
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_pwd, password);
        // Ticks the agreement option; registration is attempted only after it is set.
        click(register, R.id.id_protocol_single_select_2);
        click(register, R.id.tv_register);
        // Returns once the success toast appears and leaves the app on its next screen, which
        // registerToMain handles.
        waitToast("注册成功");
        return phone;
    }

    /** 主界面 -> “我的” -> 设置 */
    protected static SetActivity settings(AwarsActivity screen) {
        click(screen, R.id.btv_person);
        // The settings entry lives on the 我的 tab, so that tab is clicked first.
        click(screen.findViewById(R.id.enter_set));
        return next(SetActivity.class);
    }

    /** 设置 -> 退出登录 -> 确定，回到登录页 */
    protected static LoginActivity logout(SetActivity set) {
        click(set, R.id.tv_loginout);
        // Confirms the logout dialog by its 确定 button.
        clickDialog("确定");
        return next(LoginActivity.class);
    }

    /** 登录页：第一次从启动页进入，之后从主界面“我的 - 设置”退出登录回到它（设置页盖住主界面） */
    protected static LoginActivity loginScreen() {
        if (main == null) {
            return startToLogin();
        }
        SetActivity set = settings(main);
        // The settings screen now covers main, so main is paused like the system would.
        pause(main);
        // Cleared because the user is about to log out; toMain sets it again after the next login.
        main = null;
        return logout(set);
    }

    /** 注册这个号码，经引导页进入主界面 */
    protected static AwarsActivity registerToMain(String phone) {
        register(loginScreen(), phone, PWD);
        // Passes the guide screen shown after registering, then waits for the main screen.
        click(next(GuidanceActivity.class), R.id.tv_enter);
        return toMain(phone);
    }

    /** 新用户注册到主界面，返回手机号 */
    protected static String newUser() {
        String phone = newPhone();
        registerToMain(phone);
        return phone;
    }

    /** 在登录页用手机号和密码登录 */
    protected static AwarsActivity login(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.tv_login);
        return toMain(phone);
    }

    /** 换成这个账号登录，到主界面 */
    protected static AwarsActivity login(String phone, String pwd) {
        return login(loginScreen(), phone, pwd);
    }

    /** 等主界面，并等“我的”取回用户资料（昵称等存进 AccountHelper） */
    private static AwarsActivity toMain(String phone) {
        main = next(AwarsActivity.class);
        // Waits until the nickname stored through AccountHelper equals the backend's nickname for
        // this phone, meaning the profile request has finished.
        idleUntil("user info", () -> nick(phone).equals(AccountHelper.getUserNick(app())));
        return main;
    }

    protected static String nick(String phone) {
        // Read from the backend's account store, not from the app.
        return Accounts.byPhone(phone).usernick;
    }

    protected static long uid(String phone) {
        return Accounts.byPhone(phone).userid;
    }

    /** 主界面的标签：点标签按钮，返回它的页面 */
    protected static View tab(AwarsActivity screen, int button, Class<? extends Fragment> type) {
        // Clicks the tab button first so the fragment for that tab exists.
        click(screen, button);
        return fragmentView(screen, type);
    }

    /** 界面上 type 这个碎片（页面）的视图 */
    protected static View fragmentView(FragmentActivity screen, Class<? extends Fragment> type) {
        // The first fragment of that type is returned; its view can be null if the fragment has no
        // view yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 首页地图上的会话条：打开消息/通讯录页 */
    protected static MessageAndContactsActivity openHub() {
        ((ViewSwitcher) main.findViewById(R.id.conversationSwitcher)).getCurrentView().performClick();
        // The click above starts the screen; next waits for that launch.
        return next(MessageAndContactsActivity.class);
    }

    // ---- 支付密码 ----

    /** 设置 -> 支付密码，等页面按服务器回答切换到 hint 对应的模式（设置或修改） */
    protected static UpdatePayPwdActivity payPassword(SetActivity set, String hint) {
        click(set, R.id.el_pay_password);
        UpdatePayPwdActivity pay = next(UpdatePayPwdActivity.class);
        TextView first = pay.findViewById(R.id.et_pay_pwd);
        // The first field's hint tells which mode the page chose after the server replied, so the
        // test waits for the expected hint.
        idleUntil("pay password mode", () -> hint.equals(String.valueOf(first.getHint())));
        return pay;
    }

    /** 在弹出的支付密码框（PayInputDialog）里输入密码：填进格子下面接收输入的 EditText（第一个子视图） */
    protected static void enterPayPassword(String pwd) {
        // Waits for the newest dialog that contains the ppet view.
        ViewGroup input = dialog(R.id.ppet).findViewById(R.id.ppet);
        // Lets the dialog finish its setup before text is entered.
        idle();
        ((EditText) input.getChildAt(0)).setText(pwd);
        idle();
    }

    // ---- 后台 ----

    /** 直接调后台接口（准备数据或另一方的操作），返回回复 */
    protected static JsonObject call(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // kv holds key, value pairs; only values are URL-encoded. For example,
                // ("a","1","b","y z") gives a=1&b=y+z, and an odd count fails with an index error.
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // The backend expects the path with a .json suffix; for example, mbuser/login becomes
            // mbuser/login.json.
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.url(path + ".json")).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws on an error status, which surfaces below as a
            // RuntimeException.
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** 同 call，回复须是成功（status 1） */
    protected static JsonObject post(String path, String... kv) {
        JsonObject reply = call(path, kv);
        // Status 1 means success; the failure message includes the whole reply.
        assertEquals(path + ": " + reply, 1, reply.get("status").getAsInt());
        return reply;
    }

    protected static String token(String phone, String pwd) {
        // Logs in through the API alone, without any screen, and returns data.token from the
        // reply.
        return post("mbuser/login", "phoneNum", phone, "password", pwd).getAsJsonObject("data").get("token").getAsString();
    }
}
