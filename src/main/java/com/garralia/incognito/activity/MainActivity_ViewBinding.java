/*
 * Connects MainActivity's view fields and click handlers to views inside a given root view, all in
 * one constructor pass. Each required view is found by resource id and assigned straight onto the
 * activity, so those activity fields cannot be private. Clickable views also get a debouncing
 * listener that forwards to the matching activity method, and each of them is kept in a private
 * field here. The source view must already contain every id looked up below, while unbind only
 * drops the activity reference.
 */
package com.garralia.incognito.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garralia.incognito.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; it is the same object whose handler methods the
   * listeners below call.
   */
  private MainActivity target;

  /**
   * Each view that gets a click listener is held in one of these fields, one per click target, so
   * this binding keeps a reference to each.
   */
  private View viewEdtSearchContent;

  private View viewIvClearText;

  private View viewIvReload;

  private View viewIvSettings;

  private View viewFBtnClearHistory;

  private View viewIvNewTab;

  private View viewIvSettings1;

  private View viewIvCloseAllTab;

  private View viewFrMultiTab;

  private View viewTvMultiTab1;

  private View viewTvAddTab;

  /**
   * Each findRequired call throws an exception naming its description string if the id is missing
   * under source, so a layout lacking any of these ids stops the constructor partway, with the
   * earlier fields already set.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutToolbarTop = Utils.findRequiredViewAsType(source, R.id.ej, "field 'mLayoutToolbarTop'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.j7, "field 'mToolbar'", Toolbar.class);
    // Lookup and cast are separate steps because the same view both fills a field and gets a
    // listener; castView throws if the view is not an AppCompatEditText.
    view = Utils.findRequiredView(source, R.id.cp, "field 'mEdtSearchContent' and method 'onEdtSearchClicked'");
    target.mEdtSearchContent = Utils.castView(view, R.id.cp, "field 'mEdtSearchContent'", AppCompatEditText.class);
    viewEdtSearchContent = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onEdtSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onEdtSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dw, "field 'mIvClearText' and method 'onIvClearTextClicked'");
    target.mIvClearText = Utils.castView(view, R.id.dw, "field 'mIvClearText'", AppCompatImageView.class);
    viewIvClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvClearTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.e6, "field 'mIvReload' and method 'onIvReloadClicked'");
    target.mIvReload = Utils.castView(view, R.id.e6, "field 'mIvReload'", AppCompatImageView.class);
    viewIvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvReloadClicked();
      }
    });
    // Display-only views such as this one get a field but no listener.
    target.mTvMultiTab = Utils.findRequiredViewAsType(source, R.id.jr, "field 'mTvMultiTab'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.e8, "field 'mIvSettings' and method 'onIvSettingsClicked'");
    target.mIvSettings = Utils.castView(view, R.id.e8, "field 'mIvSettings'", AppCompatImageView.class);
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvSettingsClicked();
      }
    });
    target.mRvSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.gx, "field 'mRvSearchSuggestion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cy, "field 'mFBtnClearHistory' and method 'onIvClearHistoryClicked'");
    target.mFBtnClearHistory = Utils.castView(view, R.id.cy, "field 'mFBtnClearHistory'", FloatingActionButton.class);
    viewFBtnClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvClearHistoryClicked();
      }
    });
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.et, "field 'mLlMain'", LinearLayout.class);
    target.mRlMultiTab = Utils.findRequiredViewAsType(source, R.id.gm, "field 'mRlMultiTab'", RelativeLayout.class);
    target.mRvMultiTab = Utils.findRequiredViewAsType(source, R.id.df, "field 'mRvMultiTab'", SwipeRecyclerView.class);
    // This view and the one with id R.id.jt below both trigger onTvAddTabClicked, so two controls
    // share that handler.
    view = Utils.findRequiredView(source, R.id.e0, "field 'mIvNewTab' and method 'onTvAddTabClicked'");
    target.mIvNewTab = Utils.castView(view, R.id.e0, "field 'mIvNewTab'", AppCompatImageView.class);
    viewIvNewTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onTvAddTabClicked();
      }
    });
    target.mTvMultiTab1 = Utils.findRequiredViewAsType(source, R.id.js, "field 'mTvMultiTab1'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.e9, "field 'mIvSettings1' and method 'onIvSettings1Clicked'");
    target.mIvSettings1 = Utils.castView(view, R.id.e9, "field 'mIvSettings1'", AppCompatImageView.class);
    viewIvSettings1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvSettings1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cz, "field 'mIvCloseAllTab' and method 'onIvCloseAllTabClicked'");
    // castView here requires a FloatingActionButton, so the view under R.id.cz in the layout must
    // be one.
    target.mIvCloseAllTab = Utils.castView(view, R.id.cz, "field 'mIvCloseAllTab'", FloatingActionButton.class);
    viewIvCloseAllTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onIvCloseAllTabClicked();
      }
    });
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.c8, "field 'mContentView'", FrameLayout.class);
    target.mRvShortcut = Utils.findRequiredViewAsType(source, R.id.gy, "field 'mRvShortcut'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.d8, "field 'mFrMultiTab' and method 'onTvMultiTabClicked'");
    target.mFrMultiTab = Utils.castView(view, R.id.d8, "field 'mFrMultiTab'", FrameLayout.class);
    viewFrMultiTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onTvMultiTabClicked();
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.gt, "field 'mRlSearch'", RelativeLayout.class);
    target.layoutAdContainer = Utils.findRequiredViewAsType(source, R.id.ef, "field 'layoutAdContainer'", RelativeLayout.class);
    // No activity field is set for this view; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.d9, "method 'onTvMultiTab1Clicked'");
    viewTvMultiTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onTvMultiTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.jt, "method 'onTvAddTabClicked'");
    viewTvAddTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View onClickSource) {
        target.onTvAddTabClicked();
      }
    });
  }

  /**
   * Drops the activity reference; the listeners set above stay attached to their views.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
