/*
 * Binds a list of strings to RecyclerView rows whose layout root is itself a TextView. The adapter
 * keeps the caller's list, so any change to it appears only after the caller notifies the adapter.
 * The click listener is looked up when a click happens, not when a row is bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garralia.incognito.R;

import java.util.List;

/**
 * The search suggestions, one row each; a click hands the row's text to the listener.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {

    public interface OnSuggestionClickListener {
        void onSuggestionClick(String suggestion);
    }

    static class SuggestionHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SuggestionHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final List<String> suggestions;
    /**
     * This may stay null, and clicks are then ignored. Setting it after rows are bound still takes
     * effect, because the field is read at click time.
     */
    private OnSuggestionClickListener listener;

    public SuggestionAdapter(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public void setOnSuggestionClickListener(OnSuggestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_suggestion's root view to be a TextView; any other root throws
        // ClassCastException here.
        return new SuggestionHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        String suggestion = suggestions.get(position);
        holder.text.setText(suggestion);
        // The lambda captures the string bound now, so a recycled row always reports the text it
        // currently shows.
        holder.text.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSuggestionClick(suggestion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }
}
