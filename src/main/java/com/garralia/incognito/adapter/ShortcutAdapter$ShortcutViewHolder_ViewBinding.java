/*
 * Fills a ShortcutViewHolder's three view fields from its item view by resource id, with no click
 * listeners; a missing id or a wrong view type throws in the constructor.
 */
package com.garralia.incognito.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garralia.incognito.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShortcutAdapter$ShortcutViewHolder_ViewBinding implements Unbinder {
  private ShortcutAdapter.ShortcutViewHolder target;

  public ShortcutAdapter$ShortcutViewHolder_ViewBinding(ShortcutAdapter.ShortcutViewHolder holder, View view) {
    this.target = holder;
    holder.llShortcut = Utils.findRequiredViewAsType(view, R.id.ew, "field 'llShortcut'", LinearLayout.class);
    holder.ivShortcut = Utils.findRequiredViewAsType(view, R.id.ea, "field 'ivShortcut'", RoundedImageView.class);
    holder.tvShortcut = Utils.findRequiredViewAsType(view, R.id.k0, "field 'tvShortcut'", AppCompatTextView.class);
  }

  /**
   * Clears only the holder reference; the assigned view fields stay set.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
