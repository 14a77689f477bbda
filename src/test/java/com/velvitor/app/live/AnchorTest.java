/*
 * Submits the real-name verification form as a new user and checks that the backend marks the
 * account usertype "2" at once. After that, "my live" opens the start-live screen instead of the
 * form. The helpers fill the form's three text fields and attach the ID photos from the gallery.
 * They then read the activity's private photo fields by reflection until the requested number hold
 * uploaded URLs.
 */
package com.velvitor.app.live;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.RealNameRenzhengActivity;
import com.velvitor.app.ui.zhibo.StartZhiBoActivity;
import com.velvitor.app.views.EnterLayout;

import org.junit.Test;

import java.lang.reflect.Field;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 实名认证（姓名、电话、身份证号和正反面照片）提交后当场审核，通过即可开播 */
public class AnchorTest extends LiveBase {

    @Test
    public void realNameThenStartLive() {
        String phone = newUser();
        click(liveTab().findViewById(R.id.tv_my_zhibo));
        RealNameRenzhengActivity form = next(RealNameRenzhengActivity.class);
        fill(form, "张三", phone, "110101199001011234");
        photos(form, R.id.rv_zhengmian, R.id.rv_fanmian);
        click(form, R.id.tv_btn_sure);
        clickDialog("知道了");
        assertTrue(form.isFinishing());
        assertEquals("2", Accounts.byPhone(phone).usertype);

        click(liveTab().findViewById(R.id.tv_my_zhibo));
        next(StartZhiBoActivity.class);
    }

    static void fill(RealNameRenzhengActivity form, String name, String phone, String idNumber) {
        ((EnterLayout) form.findViewById(R.id.el_realName)).setEtContent(name);
        type(form, R.id.el_phone, phone);
        type(form, R.id.el_idNum, idNumber);
    }

    /** 从相册选身份证照片，等上传完成 */
    static void photos(RealNameRenzhengActivity form, int... sides) {
        // galleryImage is called once before the loop, so every side picks from the same prepared
        // gallery.
        galleryImage();
        for (int side : sides) {
            click(form, side);
            clickDialog("相册");
            pickImage(form);
        }
        // Uploads finish asynchronously, and submitting before they do would send the form without
        // photo URLs.
        idleUntil("photos uploaded", () -> uploaded(form, sides.length));
    }

    private static boolean uploaded(RealNameRenzhengActivity form, int count) {
        int n = 0;
        // Front and back photo fields are both read; a field counts once its value starts with
        // "http".
        for (String name : new String[]{"userIdcardfrontpic", "userIdcardconpic"}) {
            try {
                Field f = RealNameRenzhengActivity.class.getDeclaredField(name);
                f.setAccessible(true);
                n += ((String) f.get(form)).startsWith("http") ? 1 : 0;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        // The count must equal sides.length, so passing both sides requires both fields to hold
        // URLs.
        return n == count;
    }
}
