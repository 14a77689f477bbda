/*
 * Binds views from a source layout into fields of a LiveShowContentFragment and routes clicks on
 * two of them to the fragment's onClick. The constructor looks up each required id, casting it to
 * the field's type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * must run at most once: it nulls the fragment's fields and the listeners, and a second call
 * throws.
 */
package com.velvitor.app.zhibo.utils.qcloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvitor.app.R;

public class LiveShowContentFragment_ViewBinding implements Unbinder {
  private LiveShowContentFragment target;

  /**
   * This is held only so unbind can clear the click listener it set on the iv_liwu view.
   */
  private View view2131690237;

  /**
   * This is held only so unbind can clear the click listener it set on the iv_yuyin view.
   */
  private View view2131690236;

  @UiThread
  public LiveShowContentFragment_ViewBinding(final LiveShowContentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when the id is absent from
    // source or has a different view type.
    target.mListViewMsgItems = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsgItems'", ListView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_liwu, "field 'ivLiwu' and method 'onClick'");
    target.ivLiwu = Utils.castView(view, R.id.iv_liwu, "field 'ivLiwu'", ImageView.class);
    view2131690237 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked view
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yuyin, "field 'iv_yuyin' and method 'onClick'");
    target.iv_yuyin = Utils.castView(view, R.id.iv_yuyin, "field 'iv_yuyin'", ImageView.class);
    view2131690236 = view;
    // Both views forward to the same onClick, so the fragment tells them apart by the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowContentFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails fast instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewMsgItems = null;
    target.etInput = null;
    target.ll_bottom = null;
    target.ivLiwu = null;
    target.iv_yuyin = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    view2131690237.setOnClickListener(null);
    view2131690237 = null;
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
  }
}
