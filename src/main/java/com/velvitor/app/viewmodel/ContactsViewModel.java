/*
 * Passes the contacts list adapter to BaseViewModel and adds no state or behavior of its own.
 */
package com.velvitor.app.viewmodel;

import com.velvitor.app.QuickAdapter;
import com.velvitor.app.base.BaseViewModel;

public class ContactsViewModel  extends BaseViewModel{
    public ContactsViewModel(QuickAdapter baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
