/*
 * Runs the app's launch flow as a standalone program. main hands the class to JUnitCore, whose
 * single test opens SplashActivity under Robolectric and prints its visible view tree. It then
 * clicks skip, starts whichever activity the app asked for next, and prints that one too. The two
 * print overloads work as a pair: the Activity one finds the content root, and the View one
 * recurses depth-first, indenting two more spaces per level. The backend address printed first is
 * read from the velvitor.base_url system property.
 */
package com.velvitor.app;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitor.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * 启动程序（README 的启动命令）：进程内启动后台替身，在 Robolectric 下从启动页 SplashActivity 开始，
 * 打印每个显示的界面（视图树与文字）；点“跳过”后打印登录页（已保存登录时为主界面）。
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        // Failure traces go to stderr, and the exit code is 0 only when every test passed, so a
        // shell script can check the outcome.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("后台替身: " + System.getProperty("velvitor.base_url"));
        SplashActivity splash = start(SplashActivity.class, null);
        print(splash);
        click(splash, R.id.tv_skip);
        // A one-element array lets the lambda store the started activity, since a lambda cannot
        // assign a local variable; it stays null until an intent is recorded.
        Activity[] next = new Activity[1];
        idleUntil("the next screen", () -> {
            // Robolectric records started activities instead of launching them, so the test starts
            // the class named in the recorded intent itself. getNextStartedActivity removes the
            // intent it returns, so the same screen is not started twice.
            android.content.Intent intent = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                try {
                    next[0] = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
            }
            return next[0] != null;
        });
        print(next[0]);
    }

    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry throws NotFoundException, and the raw numeric id is
                // printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority over the hint, so an empty field shows its hint in parentheses,
            // as in: EditText #et_phone (hint). Non-empty text is shown in double quotes.
            if (text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (hint != null) {
                line.append(" (").append(hint).append(')');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
