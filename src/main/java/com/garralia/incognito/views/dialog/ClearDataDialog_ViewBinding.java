/*
 * Binds ClearDataDialog's checkbox frame and tick image, and attaches debouncing click listeners
 * that route the checkbox, submit and later controls to onClickCheckbox, onClickSubmit and
 * onClickLater.
 */
package com.garralia.incognito.views.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;

public class ClearDataDialog_ViewBinding implements Unbinder {
  private ClearDataDialog target;

  private View checkboxView;

  private View submitView;

  private View laterView;

  public ClearDataDialog_ViewBinding(final ClearDataDialog target, View source) {
    this.target = target;

    View view;
    // The checkbox frame is both a field and the click target that toggles the stored flag.
    view = Utils.findRequiredView(source, R.id.d7, "field 'mFrCheckbox' and method 'onClickCheckbox'");
    target.mFrCheckbox = Utils.castView(view, R.id.d7, "field 'mFrCheckbox'", FrameLayout.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckbox();
      }
    });
    // The tick image gets no listener; it only changes visibility when the frame is clicked.
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.eb, "field 'mIvTick'", AppCompatImageView.class);
    // Submit has no field on the dialog, only the onClickSubmit method.
    view = Utils.findRequiredView(source, R.id.jk, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // Each required lookup throws if its id is absent from the inflated layout.
    view = Utils.findRequiredView(source, R.id.jp, "method 'onClickLater'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLater();
      }
    });
  }

  @Override
  public void unbind() {
    // Only the target is cleared; the three listeners stay on their views.
    target = null;
  }
}
