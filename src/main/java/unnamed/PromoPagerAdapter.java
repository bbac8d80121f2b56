/*
 * Feeds a LoopingPagerAdapter with pages built in code from drawable resource ids. Whether the
 * pager wraps around is passed straight to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.ArrayList;

/**
 * The offer's pages, one image each.
 */
public class PromoPagerAdapter extends LoopingPagerAdapter<Integer> {

    public PromoPagerAdapter(Context context, ArrayList<Integer> drawables, boolean isInfinite) {
        super(context, drawables, isInfinite);
    }

    @Override
    protected View inflateView(ViewGroup container, int listPosition) {
        // listPosition indexes itemList directly. FIT_CENTER scales each drawable to fit inside
        // the page while keeping its proportions.
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageResource(itemList.get(listPosition));
        return page;
    }
}
