package com.velvitor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitor.app.ui.SplashActivity;
import com.velvitor.app.ui.mine.LoginActivity;
import com.velvitor.app.ui.mine.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：进程内启动后台替身并把 velvitor.base_url 指向它；提供从启动页走到各界面的操作。
 * 主线程 Looper 为 PAUSED，等待回复时循环 idle 直到条件成立或超时。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    @BeforeClass
    public static void startBackend() {
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        System.setProperty("velvitor.base_url", BackendServer.start(0));
    }

    /** 控制台同时记下输出，短信验证码从这里读 */
    static class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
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
        return String.format("139%08d", phones.incrementAndGet());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** 等被启动的下一个界面并创建它 */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(type.getSimpleName() + " to start", () -> {
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(type, started[0]).setup().get();
        idle();
        return activity;
    }

    protected static void clearStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // 丢掉之前记录的启动
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view to click", view != null);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitToast(String expected) {
        idleUntil("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 视图树里是否有这段文字 */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.isShown()) {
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

    /** 后台打印到控制台的最新验证码 */
    protected static String smsCode(String phone) {
        Pattern pattern = Pattern.compile("SMS code for " + phone + "[^:]*: (\\d+)");
        String[] code = new String[1];
        idleUntil("SMS code for " + phone, () -> {
            String out;
            synchronized (console) {
                out = new String(console.toByteArray());
            }
            Matcher m = pattern.matcher(out);
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** 从启动页点“跳过”，到登录页 */
    protected static LoginActivity startToLogin() {
        clearStarted();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.tv_skip);
        return next(LoginActivity.class);
    }

    /** 新用户从登录页注册（验证码取自后台控制台），停在注册后的引导页之前 */
    protected static String register(LoginActivity login, String phone, String password) {
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_phone, phone);
        click(register, R.id.btn_code);
        type(register, R.id.et_code, smsCode(phone));
        type(register, R.id.et_pwd, password);
        click(register, R.id.id_protocol_single_select_2);
        click(register, R.id.tv_register);
        waitToast("注册成功");
        return phone;
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
