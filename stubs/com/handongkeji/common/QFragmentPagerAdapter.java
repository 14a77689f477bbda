// Stand-in for the maker's library com.handongkeji: the second QFragmentPagerAdapter (same role as the one in
// com.handongkeji.adapter).
package com.handongkeji.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class QFragmentPagerAdapter extends com.handongkeji.adapter.QFragmentPagerAdapter {

    public QFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
