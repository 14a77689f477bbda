/*
 * Binds QuanJingActivity's panorama field: the constructors look up R.id.panorama in the window's
 * decor view or a given root. unbind nulls the field and the target, so a second call throws.
 */
package com.velvitor.app.ui.ditu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.velvitor.app.R;

public class QuanJingActivity_ViewBinding implements Unbinder {
  private QuanJingActivity target;

  @UiThread
  public QuanJingActivity_ViewBinding(QuanJingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanJingActivity_ViewBinding(QuanJingActivity target, View source) {
    this.target = target;

    target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanJingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanoView = null;
  }
}
