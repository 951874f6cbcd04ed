/*
 * Holds typed references to a pager and an included toolbar layout under a CoordinatorLayout root.
 * inflate builds the layout and calls bind, which checks the pager, then finds the toolbar include
 * and wraps it in a ToolbarBinding. The first view missing ends the call with a
 * NullPointerException naming its resource.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norlerio.wordoftheday.R;

public final class FragmentWordsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager pager;

  /**
   * A nested binding, so callers reach the views inside the toolbar include through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentWordsBinding(@NonNull CoordinatorLayout rootView, @NonNull ViewPager pager,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is this layout's root; attachToParent adds it
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View and null-checked before ToolbarBinding.bind runs, so an absent
      // include is reported as id/toolbar; an exception from the nested bind passes straight out.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new FragmentWordsBinding((CoordinatorLayout) rootView, pager, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
