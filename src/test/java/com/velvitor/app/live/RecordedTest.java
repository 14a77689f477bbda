/*
 * Browses recorded collections by category tab, searches them by name and opens one collection.
 * list finds a category page by matching each fragment's gathertypeid argument, with null standing
 * for the 全部 tab. The seeded data is expected to give four category fragments, and category "2" is
 * expected to hold exactly one collection.
 */
package com.velvitor.app.live;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvitor.app.R;
import com.velvitor.app.ui.zhibo.LuBoActivity;
import com.velvitor.app.ui.zhibo.NeirongListActivity;
import com.velvitor.app.ui.zhibo.SearchLuBoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 录播节目按分类浏览、按名称搜索，打开合集看各集 */
public class RecordedTest extends LiveBase {

    @Test
    public void categoriesSearchAndCollection() {
        newUser();
        click(liveTab().findViewById(R.id.tv_more_lubo));
        LuBoActivity lubo = next(LuBoActivity.class);
        // Waits until all four category fragments exist, so list can find them.
        idleUntil("category tabs", () -> lubo.getSupportFragmentManager().getFragments().size() == 4);
        assertTrue(shows(lubo.findViewById(R.id.tanlayout), "相声评书"));
        RecyclerView all = list(lubo, null);
        waitRow(all, "夜读时光");
        waitRow(all, "午夜电台");
        RecyclerView talks = list(lubo, "2");
        waitRow(talks, "评书三国");
        // waitRow only proves the row exists; the count confirms the filter leaves exactly one.
        assertEquals(1, rows(talks));

        click(lubo, R.id.tv_search);
        SearchLuBoActivity search = next(SearchLuBoActivity.class);
        RecyclerView found = search.findViewById(R.id.mRecyclerView);
        // Before any query the search screen already lists collections.
        waitRow(found, "夜读时光");
        type(search, R.id.et_search, "三国");
        click(search, R.id.tv_go_search);
        // Searching 三国 narrows the list to one row.
        idleUntil("search result", () -> rows(found) == 1);
        click(waitRow(found, "评书三国"));
        NeirongListActivity collection = next(NeirongListActivity.class);
        assertEquals("评书三国", text(collection, R.id.tv_gathername));
        // The episode count is shown as 共N集; this collection has 2.
        assertEquals("共2集", text(collection, R.id.tv_count));
        waitRow(collection.findViewById(R.id.mRecyclerView), "第二回 三英战吕布");
    }

    /** 分类页的列表（gathertypeid 为 null 是“全部”） */
    private static RecyclerView list(LuBoActivity lubo, String gathertypeid) {
        for (Fragment f : lubo.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns null into "null" on both sides, so a null key matches the
            // fragment whose argument is absent.
            if (String.valueOf(gathertypeid).equals(String.valueOf(f.getArguments().getString("gathertypeid")))) {
                View view = f.getView();
                return view.findViewById(R.id.mRecyclerView);
            }
        }
        // Fails the test when no tab carries this id.
        throw new AssertionError("category " + gathertypeid);
    }
}
