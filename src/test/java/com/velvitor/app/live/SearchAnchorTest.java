/*
 * Searches anchors by nickname. Anchors are listed before any query, and an empty keyword is
 * refused with a toast. An unknown name yields a 没有搜索结果 row, while a partial name matches and
 * opens the anchor's profile.
 */
package com.velvitor.app.live;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.ZhiBoSearchActivity;
import com.velvitor.app.ui.zhibo.ZhuBoHomeActivity;

import org.junit.Test;

/** 按昵称搜索主播，没有结果时提示，点结果进主播主页 */
public class SearchAnchorTest extends LiveBase {

    @Test
    public void searchByNickname() {
        newUser();
        click(liveTab().findViewById(R.id.tv_search));
        ZhiBoSearchActivity search = next(ZhiBoSearchActivity.class);
        RecyclerView results = search.findViewById(R.id.mRecyclerView);
        // Results are listed before any keyword is entered.
        waitRow(results, "小鹿主播");
        click(search, R.id.tv_search);
        assertToast("请输入关键字");
        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的主播");
        click(search, R.id.tv_search);
        waitRow(results, "没有搜索结果");
        ((EditText) search.findViewById(R.id.et_search)).setText("小鹿");
        // A partial nickname is enough to match.
        click(search, R.id.tv_search);
        click(waitRow(results, "小鹿主播"));
        ZhuBoHomeActivity home = next(ZhuBoHomeActivity.class);
        // Waits for both name and introduction, since the profile fills in after the activity
        // opens.
        idleUntil("anchor profile", () -> text(home, R.id.tv_name).equals("小鹿主播")
                && text(home, R.id.tv_content).equals("每晚八点，不见不散"));
    }
}
