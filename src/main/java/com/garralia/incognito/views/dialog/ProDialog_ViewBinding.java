/*
 * Binds ProDialog's background, toolbar, pager, container, price text and bottom layout, attaches
 * debouncing click listeners that send the skip view to onLaterClicked and the continue view to
 * onContinueClicked, and loads the price format string.
 */
package com.garralia.incognito.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.garralia.incognito.R;

public class ProDialog_ViewBinding implements Unbinder {
  private ProDialog target;

  /**
   * Views carrying listeners are kept as fields of the binding.
   */
  private View skipView;

  private View continueView;

  public ProDialog_ViewBinding(final ProDialog target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.dv, "field 'ivBackground'", ImageView.class);
    // tvSkip is both a field and the onLaterClicked target, and whether a click dismisses still
    // depends on the dialog's skipEnabled.
    view = Utils.findRequiredView(source, R.id.k1, "field 'tvSkip' and method 'onLaterClicked'");
    target.tvSkip = Utils.castView(view, R.id.k1, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLaterClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The view at that id must be a LoopingViewPager; any other view class makes this lookup
    // throw.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.kd, "field 'viewpager'", LoopingViewPager.class);
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.gw, "field 'rlViewPager'", RelativeLayout.class);
    // The continue view is both the tvContinue field and the onContinueClicked target.
    view = Utils.findRequiredView(source, R.id.jl, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = Utils.castView(view, R.id.jl, "field 'tvContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
    target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.jv, "field 'tvPriceInfo'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.eg, "field 'layoutBottom'", LinearLayout.class);

    // The format string is read from the resources of the inflated view's context, so it is ready
    // before the dialog's SKU callback formats the price.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.priceInfoFormat = res.getString(R.string.c9);
  }

  @Override
  public void unbind() {
    // Only target is cleared; the listeners on the skip and continue views remain.
    target = null;
  }
}
