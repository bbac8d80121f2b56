/*
 * Scales a FloatingActionButton in a CoordinatorLayout in step with how far an AppBarLayout
 * sibling has moved up. CoordinatorLayout asks layoutDependsOn which siblings to watch, then calls
 * onDependentViewChanged each time one of them moves, and each call recomputes the scale from the
 * app bar's top.
 */
package com.garralia.incognito.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.AppUtils;

public class FloatingButtonBehaviour extends CoordinatorLayout.Behavior{

    public FloatingButtonBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDependentOnAppBar(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return  dependency instanceof AppBarLayout;
    }

    public boolean updateButtonScale(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Scale grows as the app bar's top goes negative: with dpToPx(56) returning 168, a top of
        // 0 gives 0, -84 gives 0.5 and -168 gives 1, and scrolling further gives more than 1
        // because nothing clamps it.
        float scale = -dependency.getTop() / (float) AppUtils.dpToPx(56);
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast means the behaviour must be attached only to a FloatingActionButton; any other
        // child throws ClassCastException here.
        return isDependentOnAppBar(parent, (FloatingActionButton) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateButtonScale(parent, (FloatingActionButton) child, dependency);
    }
}
