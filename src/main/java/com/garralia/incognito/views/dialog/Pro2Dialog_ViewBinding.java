package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garralia.incognito.R;

import unnamed.ViewClickListener;
import unnamed.ViewLookup;

/**
 * Binds Pro2Dialog's views and its price format string from source.
 */
public class Pro2Dialog_ViewBinding implements Unbinder {
  private Pro2Dialog target;

  private View continueView;

  public Pro2Dialog_ViewBinding(final Pro2Dialog target, View source) {
    this.target = target;

    View view;
    target.tvPriceInfo = ViewLookup.findViewAsType(source, R.id.jv, "field 'tvPriceInfo'", TextView.class);
    // The continue view is both a field and a click target.
    view = ViewLookup.findView(source, R.id.jl, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = ViewLookup.castView(view, R.id.jl, "field 'tvContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onContinueClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The format comes from resources rather than a view, using the source view's context.
    target.priceInfoFormat = res.getString(R.string.c9);
  }
}
