/*
 * View side of MusicBasePresenter; onAttach calls setMusicPresenter to hand over the presenter.
 */
package com.velvitor.app.presenter;

public interface MusicBaseView<T> {

    T setMusicPresenter(T presenter);
}
