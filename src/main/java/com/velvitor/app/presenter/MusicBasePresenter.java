/*
 * Generic presenter base: onAttach stores the view and links itself to it, and onDestory clears
 * the stored view whatever view is passed.
 */
package com.velvitor.app.presenter;

public abstract class MusicBasePresenter<V extends MusicBaseView> {

    protected V mView;

    public MusicBasePresenter onAttach(V mView) {
        this.mView = mView;
        mView.setMusicPresenter(this);
        return this;
    }

    public void onDestory(V view) {

        if (mView != null) {
            mView = null;
        }
    }
}
