// Stand-in for the maker's library com.handongkeji: HDBaseFragment, the support Fragment base of every tab/page
// (toast, goActivity, isDestoryed).
package com.handongkeji.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class HDBaseFragment extends Fragment {

    public void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    // 视图已销毁或已脱离页面时为 true，异步回调据此丢弃结果
    public boolean isDestoryed() {
        return getActivity() == null || getView() == null;
    }
}
