/*
 * Declares a view that receives PersonInfoBean lists and a presenter that requests them by live
 * room id and a live flag, or by LuBo id.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.PersonInfoBean;

import java.util.List;

public interface personContacts {
    interface PersonView {
        void resultPersonList(List<PersonInfoBean> personInfoBeans);
    }

    interface PersonPresenter {
        void getPersonList(String liveRoomID, boolean isLive);

        void getLuboPersonList(String luboID);
    }
}
