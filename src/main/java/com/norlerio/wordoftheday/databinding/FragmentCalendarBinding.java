/*
 * Holds typed references to the views of the fragment_calendar layout: a CoordinatorLayout root
 * with six required descendants. One of them, the toolbar, is held as its own nested binding. bind
 * looks each id up below the root in a fixed order and wraps the toolbar view with
 * ToolbarBinding.bind. It builds the instance only when all six are present; otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView gvSounds;

  @NonNull
  public final LinearLayout layoutCalendarHeader;

  /**
   * Holds the nested binding produced from the toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvCalendarHeader;

  @NonNull
  public final ImageView tvCalendarHeaderLarr;

  @NonNull
  public final ImageView tvCalendarHeaderRarr;

  /**
   * Private, so instances come only from bind with every view already found.
   */
  private FragmentCalendarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView gvSounds, @NonNull LinearLayout layoutCalendarHeader,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvCalendarHeader,
      @NonNull ImageView tvCalendarHeaderLarr, @NonNull ImageView tvCalendarHeaderRarr) {
    this.rootView = rootView;
    this.gvSounds = gvSounds;
    this.layoutCalendarHeader = layoutCalendarHeader;
    this.toolbar = toolbar;
    this.tvCalendarHeader = tvCalendarHeader;
    this.tvCalendarHeaderLarr = tvCalendarHeaderLarr;
    this.tvCalendarHeaderRarr = tvCalendarHeaderRarr;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the layout root. The parent only supplies layout
    // params, and attaching is done explicitly.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.gvSounds;
      RecyclerView gvSounds = ViewBindings.findChildViewById(rootView, id);
      if (gvSounds == null) {
        break missingId;
      }

      id = R.id.layoutCalendarHeader;
      LinearLayout layoutCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its presence is checked here. The typed views come
      // from the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and leave this method unchanged. Because it
      // runs before the header lookups, a toolbar failure wins over any later absent view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvCalendarHeader;
      TextView tvCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarHeader == null) {
        break missingId;
      }

      id = R.id.tvCalendarHeaderLarr;
      ImageView tvCalendarHeaderLarr = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarHeaderLarr == null) {
        break missingId;
      }

      id = R.id.tvCalendarHeaderRarr;
      ImageView tvCalendarHeaderRarr = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarHeaderRarr == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after all lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentCalendarBinding((CoordinatorLayout) rootView, gvSounds,
          layoutCalendarHeader, binding_toolbar, tvCalendarHeader, tvCalendarHeaderLarr,
          tvCalendarHeaderRarr);
    }
    // id holds the first absent id, rendered e.g. as
    // com.norlerio.wordoftheday:id/tvCalendarHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
