// Replacement for the LoopingViewPager library, which is not served here: only the members the app
// calls. An infinite adapter with more than one item adds a copy of the last item before the first
// and of the first after the last, so that LoopingViewPager can wrap around.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected final Context context;
    protected final List<T> itemList;
    private final boolean isInfinite;

    public LoopingPagerAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList;
        this.isInfinite = isInfinite;
    }

    /**
     * Makes the page of the item at listPosition.
     */
    protected abstract View inflateView(ViewGroup container, int listPosition);

    boolean loops() {
        return isInfinite && itemList.size() > 1;
    }

    @Override
    public int getCount() {
        return loops() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int listPosition = loops() ? (position - 1 + itemList.size()) % itemList.size() : position;
        View page = inflateView(container, listPosition);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
