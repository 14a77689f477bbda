/*
 * Passes the groups list adapter to BaseViewModel and adds no state or behavior of its own.
 */
package com.velvitor.app.viewmodel;

import com.velvitor.app.QuickAdapter;
import com.velvitor.app.base.BaseViewModel;

public class GroupsViewModel extends BaseViewModel{

    public GroupsViewModel(QuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
