/*
 * Declares the view and presenter roles of a screen: the view receives ad banners, live room and
 * LuBo lists and a user type string, and the presenter offers refresh and getUserType.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.AdBean;
import com.velvitor.app.bean.LiveRoonListBean;
import com.velvitor.app.bean.LuBoListBean;

import java.util.List;

public interface ZhiboFragmentContract {
    interface view extends BaseView<presenter> {

        void resultBannerData(List<AdBean> listBaseBean);

        void nowLiveData(List<LiveRoonListBean> liveRoomList);

        void nowLuboData(List<LuBoListBean> lubo);

        void resultUserType(String s);
    }

    interface presenter {
        void refresh();

        void getUserType();
    }
}
