/*
 * Binds one row of the word list: a LinearLayout root holding an icon ImageView and a title
 * TextView. inflate() inflates R.layout.layout_word_list_item and passes the root to bind().
 * bind() requires both children by ID and throws with the first missing one's resource name.
 * wordListItemRoot is not looked up at all: it is the root itself, so wordListItemRoot and
 * getRoot() return the same LinearLayout.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class LayoutWordListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wordListItemIcon;

  @NonNull
  public final LinearLayout wordListItemRoot;

  @NonNull
  public final TextView wordListItemTitle;

  private LayoutWordListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wordListItemIcon, @NonNull LinearLayout wordListItemRoot,
      @NonNull TextView wordListItemTitle) {
    this.rootView = rootView;
    this.wordListItemIcon = wordListItemIcon;
    this.wordListItemRoot = wordListItemRoot;
    this.wordListItemTitle = wordListItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_word_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.word_list_item_icon;
      ImageView wordListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (wordListItemIcon == null) {
        break missingId;
      }

      // No lookup and no null check for this field: the root is cast directly, so only a root that
      // is not a LinearLayout can fail here.
      LinearLayout wordListItemRoot = (LinearLayout) rootView;

      id = R.id.word_list_item_title;
      TextView wordListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordListItemTitle == null) {
        break missingId;
      }

      return new LayoutWordListItemBinding((LinearLayout) rootView, wordListItemIcon,
          wordListItemRoot, wordListItemTitle);
    }
    // id holds whichever of the icon or title lookups failed last. The icon is checked first, so
    // if both are missing the message names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
