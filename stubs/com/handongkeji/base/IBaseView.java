// Stand-in for the maker's library com.handongkeji: IBaseView, the view contract the app's base screens implement.
package com.handongkeji.base;

import android.support.v4.app.FragmentActivity;

public interface IBaseView {

    FragmentActivity getActivity();

    void toastError(String msg);

    void toastInfo(String msg);

    void toastWarning(String msg);

    void toastNormal(String msg);

    void toastSuccess(String msg);

    void showLoading(String msg);

    void dismissLoading();

    // 页面不存在时关闭页面
    void goNotFund();
}
