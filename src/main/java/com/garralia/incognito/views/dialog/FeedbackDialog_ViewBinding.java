package com.garralia.incognito.views.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garralia.incognito.R;

import unnamed.ViewClickListener;
import unnamed.ViewLookup;

/**
 * Finds FeedbackDialog's views in source, fills its fields and routes clicks to its methods.
 */
public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View submitView;

  private View closeView;

  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.mEdtFeedBack = ViewLookup.findViewAsType(source, R.id.cu, "field 'mEdtFeedBack'", AppCompatEditText.class);
    // The submit view is both a field and a click target, so it is looked up once and then cast.
    view = ViewLookup.findView(source, R.id.k2, "field 'mTvSubmit' and method 'onSubmitClicked'");
    target.mTvSubmit = ViewLookup.castView(view, R.id.k2, "field 'mTvSubmit'", AppCompatTextView.class);
    submitView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onSubmitClicked();
      }
    });
    // The close view only receives clicks.
    view = ViewLookup.findView(source, R.id.jp, "method 'onTvCloseClicked'");
    closeView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onTvCloseClicked();
      }
    });
  }
}
