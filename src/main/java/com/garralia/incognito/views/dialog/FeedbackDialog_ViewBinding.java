/*
 * Looks up FeedbackDialog's text input and submit view, and attaches debouncing click listeners
 * that call onSubmitClicked and onTvCloseClicked.
 */
package com.garralia.incognito.views.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View submitView;

  private View closeView;

  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatEditText.
    target.mEdtFeedBack = Utils.findRequiredViewAsType(source, R.id.cu, "field 'mEdtFeedBack'", AppCompatEditText.class);
    // The submit view is both the mTvSubmit field and the onSubmitClicked target.
    view = Utils.findRequiredView(source, R.id.k2, "field 'mTvSubmit' and method 'onSubmitClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.k2, "field 'mTvSubmit'", AppCompatTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    // The close control only gets a listener; no field on the dialog holds it.
    view = Utils.findRequiredView(source, R.id.jp, "method 'onTvCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target leaves both click listeners attached.
    target = null;
  }
}
