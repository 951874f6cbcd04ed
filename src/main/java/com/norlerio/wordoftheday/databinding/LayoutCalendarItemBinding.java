/*
 * Holds typed references to the views of one calendar entry whose root is a RelativeLayout.
 * inflate builds the layout and calls bind, which finds the date, icon and word views by ID in
 * that order. A missing one ends the call with a NullPointerException naming its resource.
 * calendarItemRoot is not looked up but is the root itself, so it and getRoot return the same
 * object.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class LayoutCalendarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView calendarItemDate;

  /**
   * Same object as rootView, taken from the cast in bind, so it is never reported missing.
   */
  @NonNull
  public final RelativeLayout calendarItemRoot;

  @NonNull
  public final ImageView calendarItemSelectedIcon;

  @NonNull
  public final TextView calendarItemWord;

  private LayoutCalendarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView calendarItemDate, @NonNull RelativeLayout calendarItemRoot,
      @NonNull ImageView calendarItemSelectedIcon, @NonNull TextView calendarItemWord) {
    this.rootView = rootView;
    this.calendarItemDate = calendarItemDate;
    this.calendarItemRoot = calendarItemRoot;
    this.calendarItemSelectedIcon = calendarItemSelectedIcon;
    this.calendarItemWord = calendarItemWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching by the inflater, so root is the RelativeLayout; when attachToParent is true
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_item_date;
      TextView calendarItemDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemDate == null) {
        break missingId;
      }

      // No null check or id change is needed: the root is in hand, and id is reassigned before the
      // next lookup can break.
      RelativeLayout calendarItemRoot = (RelativeLayout) rootView;

      id = R.id.calendar_item_selected_icon;
      ImageView calendarItemSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemSelectedIcon == null) {
        break missingId;
      }

      id = R.id.calendar_item_word;
      TextView calendarItemWord = ViewBindings.findChildViewById(rootView, id);
      if (calendarItemWord == null) {
        break missingId;
      }

      // The root is cast once more, so rootView and calendarItemRoot hold the same view; a root
      // that is not a RelativeLayout throws ClassCastException.
      return new LayoutCalendarItemBinding((RelativeLayout) rootView, calendarItemDate,
          calendarItemRoot, calendarItemSelectedIcon, calendarItemWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
