/*
 * Binds WebPageFragment tabs to cards and tracks a single selected position. setSelected rebinds
 * only the previously and newly selected cards, and onBindViewHolder picks each card's colour from
 * the current selection, so the highlight moves without a full refresh. The adapter keeps the
 * caller's list, so callers that add or remove tabs must notify it and keep the selection
 * meaningful themselves.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garralia.incognito.R;

import java.util.ArrayList;

/**
 * The tab grid: one card a tab showing the tab's thumbnail, the selected card framed in the accent
 * colour. It shows the list it is given, not a copy.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

    static class TabHolder extends RecyclerView.ViewHolder {
        final CardView card;
        final ImageView thumbnail;

        TabHolder(View view) {
            super(view);
            card = (CardView) view;
            thumbnail = view.findViewById(R.id.tab_thumbnail);
        }
    }

    private final Context context;
    private final ArrayList<WebPageFragment> tabs;
    /**
     * -1 means no card is selected. Only setSelected changes this value, so removing tabs can
     * leave it past the end of the list.
     */
    private int selectedPosition = -1;

    public TabAdapter(Context context, ArrayList<WebPageFragment> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    public ArrayList<WebPageFragment> getTabs() {
        return tabs;
    }

    public boolean isSelected(int position) {
        return position == selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelected(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // The old position is refreshed only while it is still in range. For example, after the
        // list shrinks from 3 tabs to 2, a previous value of 2 is skipped. The new position is
        // notified without that check.
        if (previous >= 0 && previous < getItemCount()) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.thumbnail.setImageBitmap(tabs.get(position).getThumbnail());
        // The colour is chosen on every bind, so any rebind shows the current selectedPosition
        // rather than the one the card was first drawn with.
        holder.card.setCardBackgroundColor(ContextCompat.getColor(context,
                isSelected(position) ? R.color.tab_selected : R.color.tab_normal));
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
