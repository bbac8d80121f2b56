/*
 * Binds SettingsActivity's back icon and five settings rows to views under a root view and routes
 * each one's clicks to a handler method on the activity. Every bound view is both a field and a
 * click target, so each lookup is followed by a cast and a debouncing listener, and the view is
 * also kept in a private field here. A missing id or a wrong view type throws during construction,
 * leaving the fields bound before it set.
 */
package com.garralia.incognito.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewIvBack;

  private View viewRlPrivacyPolicy;

  private View viewRlShareToFriend;

  private View viewRlRateUs;

  private View viewRlRecommend;

  private View viewRlAbout;

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what ButterKnife puts in its exception message when R.id.du is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.du, "field 'mIvBack' and method 'onIvBackClicked'");
    target.mIvBack = Utils.castView(view, R.id.du, "field 'mIvBack'", AppCompatImageView.class);
    viewIvBack = view;
    // Repeat taps before the debouncer re-enables itself are dropped, so onIvBackClicked runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvBackClicked();
      }
    });
    // Field and method names differ here: mRlPrivacyPolicy calls onRlPolicyClicked, so renaming
    // either side means changing this file too.
    view = Utils.findRequiredView(source, R.id.gn, "field 'mRlPrivacyPolicy' and method 'onRlPolicyClicked'");
    target.mRlPrivacyPolicy = Utils.castView(view, R.id.gn, "field 'mRlPrivacyPolicy'", RelativeLayout.class);
    viewRlPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onRlPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gu, "field 'mRlShareToFriend' and method 'onRlShareClicked'");
    target.mRlShareToFriend = Utils.castView(view, R.id.gu, "field 'mRlShareToFriend'", RelativeLayout.class);
    viewRlShareToFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onRlShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'mRlRateUs' and method 'onRlRateClicked'");
    target.mRlRateUs = Utils.castView(view, R.id.go, "field 'mRlRateUs'", RelativeLayout.class);
    viewRlRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onRlRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gp, "field 'mRlRecommend' and method 'onRlRecommendClicked'");
    target.mRlRecommend = Utils.castView(view, R.id.gp, "field 'mRlRecommend'", RelativeLayout.class);
    viewRlRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onRlRecommendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gl, "field 'mRlAbout' and method 'onRlAboutClicked'");
    target.mRlAbout = Utils.castView(view, R.id.gl, "field 'mRlAbout'", RelativeLayout.class);
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onRlAboutClicked();
      }
    });
  }

  /**
   * Releases only the activity reference; the views keep their listeners.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
