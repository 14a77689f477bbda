/*
 * Follows an anchor found by search, then checks the follow list, the anchor's fan count, and that
 * the follower appears among the fans. After unfollowing, the follow list shows its empty row.
 * Finally it returns to the home page opened first, which still shows the followed state. There,
 * repeated unfollow attempts must fail with a toast and leave the button text unchanged.
 */
package com.velvitor.app.live;

import android.widget.EditText;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.MyGuanzhuActivity;
import com.velvitor.app.ui.zhibo.ZhiBoSearchActivity;
import com.velvitor.app.ui.zhibo.ZhuBoHomeActivity;
import com.velvitor.app.utils.AccountHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 在主播主页关注，“我的关注”和主播的粉丝列表里出现，取消关注后从列表消失 */
public class FollowTest extends LiveBase {

    @Test
    public void followAndLists() {
        newUser();
        String nick = AccountHelper.getUserNick(app());
        click(liveTab().findViewById(R.id.tv_search));
        ZhiBoSearchActivity search = next(ZhiBoSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("小鹿");
        click(search, R.id.tv_search);
        click(waitRow(search.findViewById(R.id.mRecyclerView), "小鹿主播"));
        ZhuBoHomeActivity home = next(ZhuBoHomeActivity.class);
        idleUntil("profile", () -> text(home, R.id.tv_name).equals("小鹿主播"));
        // The fan count is taken before following; the reopened page must show exactly one more,
        // for example 10 then "11".
        int fans = Integer.parseInt(text(home, R.id.tv_fensi));
        click(home, R.id.cs_guanzhu);
        idleUntil("followed", () -> text(home, R.id.tv_is_guanzhu).equals("取消关注"));

        click(liveTab().findViewById(R.id.tv_my_guanzhu));
        MyGuanzhuActivity mine = next(MyGuanzhuActivity.class);
        click(waitRow(mine.findViewById(R.id.mRecyclerView), "小鹿主播"));
        ZhuBoHomeActivity again = next(ZhuBoHomeActivity.class);
        idleUntil("fans count", () -> text(again, R.id.tv_fensi).equals(String.valueOf(fans + 1)));
        assertEquals("取消关注", text(again, R.id.tv_is_guanzhu));
        click(again, R.id.cl_fensi);
        // The fan list reuses MyGuanzhuActivity and must include the current user's nickname.
        waitRow(next(MyGuanzhuActivity.class).findViewById(R.id.mRecyclerView), nick);

        click(again, R.id.cs_guanzhu);
        idleUntil("unfollowed", () -> text(again, R.id.tv_is_guanzhu).equals("+ 关注"));
        back(mine);
        // The follow list opened earlier must reload and show only its empty-result row.
        waitRow(mine.findViewById(R.id.mRecyclerView), "暂无结果");

        // 先前打开的主页仍显示“取消关注”：取消失败后再点，仍是取消，不会变成关注
        back(home);
        // Two presses check that a failed unfollow does not flip the button to follow. The second
        // press is therefore again an unfollow and fails the same way.
        click(home, R.id.cs_guanzhu);
        waitToast("您还没有关注TA");
        click(home, R.id.cs_guanzhu);
        waitToast("您还没有关注TA");
        assertEquals("取消关注", text(home, R.id.tv_is_guanzhu));
    }
}
