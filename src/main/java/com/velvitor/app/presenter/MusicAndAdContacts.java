/*
 * Contract for a music list screen: the view accepts a list of MusicBean, and the abstract
 * presenter fetches that list from request parameters.
 */
package com.velvitor.app.presenter;

import com.velvitor.app.bean.MusicBean;

import java.util.List;
import java.util.Map;

public interface MusicAndAdContacts {

    interface MusicAndAdView extends BaseView<MusicAndAdPresenter> {

        void resultMusicAndAdList(List<MusicBean> list);
    }


    abstract class MusicAndAdPresenter {

        public abstract void getMusicList(Map<String, String> params);

    }
}
