/*
 * Holds typed references to the views of the word screen layout. The inflate methods build the
 * layout and hand its root to bind, which can also be called directly on an already inflated root.
 * bind finds each required child by ID in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names its resource. One field, coordinatorLayout, is not
 * found by ID but is the root itself, so it and getRoot return the same object. All fields are
 * final and fixed once bind returns.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norlerio.wordoftheday.R;

/**
 * Implements ViewBinding; the root stays private and is exposed only through getRoot.
 */
public final class FragmentWordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView allOpenedText;

  @NonNull
  public final ImageView award;

  /**
   * Same object as rootView, filled by casting the root rather than by a child lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout layoutCalendarButtons;

  @NonNull
  public final LinearLayout layoutEtymology;

  @NonNull
  public final FrameLayout layoutFuture;

  @NonNull
  public final ConstraintLayout layoutFutureAllOpened;

  @NonNull
  public final LinearLayout layoutMeaning;

  @NonNull
  public final LinearLayout layoutWordContent;

  @NonNull
  public final TextView lblEtymology;

  @NonNull
  public final TextView lblOtherWord;

  @NonNull
  public final TextView lblWord;

  @NonNull
  public final ImageView tvCalendarButtonsLarr;

  @NonNull
  public final ImageView tvCalendarButtonsRarr;

  @NonNull
  public final TextView tvCalendarButtonsText;

  /**
   * Private, so the only way to build an instance is bind, which null-checks each child view
   * first.
   */
  private FragmentWordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView allOpenedText, @NonNull ImageView award,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout layoutCalendarButtons, @NonNull LinearLayout layoutEtymology,
      @NonNull FrameLayout layoutFuture, @NonNull ConstraintLayout layoutFutureAllOpened,
      @NonNull LinearLayout layoutMeaning, @NonNull LinearLayout layoutWordContent,
      @NonNull TextView lblEtymology, @NonNull TextView lblOtherWord, @NonNull TextView lblWord,
      @NonNull ImageView tvCalendarButtonsLarr, @NonNull ImageView tvCalendarButtonsRarr,
      @NonNull TextView tvCalendarButtonsText) {
    this.rootView = rootView;
    this.allOpenedText = allOpenedText;
    this.award = award;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.layoutCalendarButtons = layoutCalendarButtons;
    this.layoutEtymology = layoutEtymology;
    this.layoutFuture = layoutFuture;
    this.layoutFutureAllOpened = layoutFutureAllOpened;
    this.layoutMeaning = layoutMeaning;
    this.layoutWordContent = layoutWordContent;
    this.lblEtymology = lblEtymology;
    this.lblOtherWord = lblOtherWord;
    this.lblWord = lblWord;
    this.tvCalendarButtonsLarr = tvCalendarButtonsLarr;
    this.tvCalendarButtonsRarr = tvCalendarButtonsRarr;
    this.tvCalendarButtonsText = tvCalendarButtonsText;
  }

  /**
   * Returns the root narrowed to CoordinatorLayout, the same object held in coordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters and is left for the
   * caller to attach.
   */
  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is this layout's root; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_word, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the casts below throw ClassCastException before any
   * object is built.
   */
  @NonNull
  public static FragmentWordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves it on the ID that failed; if award is
      // missing, id is R.id.award and the message names award.
      id = R.id.all_opened_text;
      TextView allOpenedText = ViewBindings.findChildViewById(rootView, id);
      if (allOpenedText == null) {
        break missingId;
      }

      id = R.id.award;
      ImageView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      // Needs no null check and no id update: the root is already known, and no break can occur
      // before id is reassigned for fab.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.layoutCalendarButtons;
      LinearLayout layoutCalendarButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendarButtons == null) {
        break missingId;
      }

      id = R.id.layoutEtymology;
      LinearLayout layoutEtymology = ViewBindings.findChildViewById(rootView, id);
      if (layoutEtymology == null) {
        break missingId;
      }

      id = R.id.layoutFuture;
      FrameLayout layoutFuture = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuture == null) {
        break missingId;
      }

      id = R.id.layoutFutureAllOpened;
      ConstraintLayout layoutFutureAllOpened = ViewBindings.findChildViewById(rootView, id);
      if (layoutFutureAllOpened == null) {
        break missingId;
      }

      id = R.id.layoutMeaning;
      LinearLayout layoutMeaning = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeaning == null) {
        break missingId;
      }

      id = R.id.layoutWordContent;
      LinearLayout layoutWordContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWordContent == null) {
        break missingId;
      }

      id = R.id.lblEtymology;
      TextView lblEtymology = ViewBindings.findChildViewById(rootView, id);
      if (lblEtymology == null) {
        break missingId;
      }

      id = R.id.lblOtherWord;
      TextView lblOtherWord = ViewBindings.findChildViewById(rootView, id);
      if (lblOtherWord == null) {
        break missingId;
      }

      id = R.id.lblWord;
      TextView lblWord = ViewBindings.findChildViewById(rootView, id);
      if (lblWord == null) {
        break missingId;
      }

      id = R.id.tvCalendarButtonsLarr;
      ImageView tvCalendarButtonsLarr = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarButtonsLarr == null) {
        break missingId;
      }

      id = R.id.tvCalendarButtonsRarr;
      ImageView tvCalendarButtonsRarr = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarButtonsRarr == null) {
        break missingId;
      }

      id = R.id.tvCalendarButtonsText;
      TextView tvCalendarButtonsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarButtonsText == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and coordinatorLayout in the new binding are the
      // same view.
      return new FragmentWordBinding((CoordinatorLayout) rootView, allOpenedText, award,
          coordinatorLayout, fab, layoutCalendarButtons, layoutEtymology, layoutFuture,
          layoutFutureAllOpened, layoutMeaning, layoutWordContent, lblEtymology, lblOtherWord,
          lblWord, tvCalendarButtonsLarr, tvCalendarButtonsRarr, tvCalendarButtonsText);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing fab yields a message ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
