// Replacement for the LoopingViewPager library, which is not served here: only the members the app
// calls. With a looping adapter it starts on the first item, and when a swipe settles on one of the
// copies at either end it jumps, unseen, to the item the copy shows.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context, AttributeSet attrs) {
        // Reads none of the library's XML attributes, so a layout's autoScroll and scrollInterval
        // do nothing, though the library pages by itself with autoScroll.
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && loops()) {
                    int last = getAdapter().getCount() - 1;
                    if (getCurrentItem() == 0) {
                        setCurrentItem(last - 1, false);
                    } else if (getCurrentItem() == last) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (loops()) {
            setCurrentItem(1, false);
        }
    }

    private boolean loops() {
        return getAdapter() instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) getAdapter()).loops();
    }
}
