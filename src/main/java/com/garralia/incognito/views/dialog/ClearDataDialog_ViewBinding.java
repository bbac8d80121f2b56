package com.garralia.incognito.views.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.garralia.incognito.R;

import unnamed.ViewClickListener;
import unnamed.ViewLookup;

/**
 * Finds ClearDataDialog's views in source, fills its fields and routes clicks to its methods.
 */
public class ClearDataDialog_ViewBinding implements Unbinder {
  private ClearDataDialog target;

  private View checkboxView;

  private View submitView;

  private View laterView;

  public ClearDataDialog_ViewBinding(final ClearDataDialog target, View source) {
    this.target = target;

    View view;
    // The checkbox frame is both a field and a click target, so it is looked up once and then
    // cast.
    view = ViewLookup.findView(source, R.id.d7, "field 'mFrCheckbox' and method 'onClickCheckbox'");
    target.mFrCheckbox = ViewLookup.castView(view, R.id.d7, "field 'mFrCheckbox'", FrameLayout.class);
    checkboxView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClickCheckbox();
      }
    });
    // The tick is only shown or hidden and takes no clicks.
    target.mIvTick = ViewLookup.findViewAsType(source, R.id.eb, "field 'mIvTick'", AppCompatImageView.class);
    // The submit and later views are click targets only, with no field assigned.
    view = ViewLookup.findView(source, R.id.jk, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClickSubmit();
      }
    });
    view = ViewLookup.findView(source, R.id.jp, "method 'onClickLater'");
    laterView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onClickLater();
      }
    });
  }
}
