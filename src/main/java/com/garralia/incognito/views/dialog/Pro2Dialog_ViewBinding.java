/*
 * Binds Pro2Dialog's price text and continue view, routes continue clicks to onContinueClicked
 * through a debouncing listener, and loads the price format string.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;

public class Pro2Dialog_ViewBinding implements Unbinder {
  private Pro2Dialog target;

  private View continueView;

  public Pro2Dialog_ViewBinding(final Pro2Dialog target, View source) {
    this.target = target;

    View view;
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.jv, "field 'tvPriceInfo'", TextView.class);
    // The continue view is both the tvContinue field and the click target.
    view = Utils.findRequiredView(source, R.id.jl, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = Utils.castView(view, R.id.jl, "field 'tvContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });

    // The format string comes from the inflated view's context resources, so it is set before the
    // dialog's constructor starts its SKU query.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.priceInfoFormat = res.getString(R.string.c9);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
