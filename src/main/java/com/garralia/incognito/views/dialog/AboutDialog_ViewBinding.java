/*
 * Wires AboutDialog's layout to its fields and click methods: it looks up each view by id, assigns
 * the two text fields, and attaches debouncing click listeners that call checkUpdate,
 * onClickCancel and onClickOutSide on the dialog.
 */
package com.garralia.incognito.views.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;

public class AboutDialog_ViewBinding implements Unbinder {
  private AboutDialog target;

  /**
   * Views that carry listeners are kept as fields, so the binding holds a reference to each
   * clickable view.
   */
  private View checkUpdateView;

  private View cancelView;

  private View outsideView;

  public AboutDialog_ViewBinding(final AboutDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, and the message string
    // names the field in that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.k3, "field 'mTvVersion'", AppCompatTextView.class);
    // One view serves as both the mTvCheckUpdate field and the checkUpdate click target.
    view = Utils.findRequiredView(source, R.id.jj, "field 'mTvCheckUpdate' and method 'checkUpdate'");
    target.mTvCheckUpdate = Utils.castView(view, R.id.jj, "field 'mTvCheckUpdate'", AppCompatTextView.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ji, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    // The view with id gq is wired to onClickOutSide, which dismisses just as cancel does.
    view = Utils.findRequiredView(source, R.id.gq, "method 'onClickOutSide'");
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOutSide();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears only the target reference; the stored views and their click listeners are left as
    // they are.
    target = null;
  }
}
