package com.garralia.incognito.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garralia.incognito.R;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ShortcutItem;

public class ShortcutAdapter extends RecyclerView.Adapter
{
    private Context context;
    private OnShortcutListener listener;
    /**
     * Built by the field initializer, which runs before the constructor body, so the list exists
     * before context is assigned; nothing in this class changes it afterward.
     */
    private List<ShortcutItem> shortcuts = createShortcuts();

    class ShortcutViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ew) LinearLayout llShortcut;
        @BindView(R.id.ea) RoundedImageView ivShortcut;
        @BindView(R.id.k0) AppCompatTextView tvShortcut;

        public ShortcutViewHolder(View view) {
            super(view);
            // ButterKnife.bind locates the generated
            // ShortcutAdapter$ShortcutViewHolder_ViewBinding to fill the three fields.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnShortcutListener {
        void onUrlSelected(String url);

        void onAppSelected(String packageName);
    }

    public ShortcutAdapter(Context context) {
        this.context = context;
    }

    private List<ShortcutItem> createShortcuts() {
        List<ShortcutItem> shortcutItems = new ArrayList<>();
        shortcutItems.add(new ShortcutItem("Google", R.drawable.cp, null, "https://www.google.com/"));
        shortcutItems.add(new ShortcutItem("Facebook", R.drawable.co, null, "https://www.facebook.com/"));
        shortcutItems.add(new ShortcutItem("Youtube", R.drawable.dd, null, "https://www.youtube.com/"));
        shortcutItems.add(new ShortcutItem("Twitter", R.drawable.db, null, "https://www.twitter.com"));
        return shortcutItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ShortcutViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new ShortcutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.au, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter uses the raw ViewHolder type, so the cast is needed; every holder comes from
        // inflateViewHolder.
        bindShortcut((ShortcutViewHolder) holder, position);
    }

    public void bindShortcut(ShortcutViewHolder holder, int position) {
        ShortcutItem shortcutItem = this.shortcuts.get(position);
        Glide.with(this.context).load(shortcutItem.getIconRes()).into(holder.ivShortcut);
        holder.tvShortcut.setText(shortcutItem.getName());
        // Only Google and Youtube get 10dp inner padding; the else branch resets padding because a
        // recycled holder may still carry it from an earlier row.
        if (shortcutItem.getName().equals("Google") || shortcutItem.getName().equals("Youtube")) {
            holder.ivShortcut.setPadding(AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10), AppUtils.dpToPx(10));
        } else {
            holder.ivShortcut.setPadding(0, 0, 0, 0);
        }
        // The lambda captures this row's item, so a click reports the entry bound at that time.
        holder.llShortcut.setOnClickListener(view -> onShortcutClicked(shortcutItem, view));
    }

    private void onShortcutClicked(ShortcutItem shortcutItem, View view) {
        // With no listener set, taps do nothing; the listener is read at click time, so
        // setListener may be called after binding.
        if (this.listener != null) {
            // Entries with a web address are opened as URLs
            if (shortcutItem.getUrl().contains("https://www")) {
                this.listener.onUrlSelected(shortcutItem.getUrl());
            } else {
                this.listener.onAppSelected(shortcutItem.getPackageName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.shortcuts.size();
    }

    public void setListener(OnShortcutListener onShortcutListener) {
        this.listener = onShortcutListener;
    }
}
