/*
 * Binds the combined widget layout: a LinearLayout root holding two LinearLayout sections and one
 * TextView word for each, the fields marked New and Old. inflate() inflates
 * R.layout.widget_combined and passes the root to bind(). bind() looks up the four views in a
 * fixed order: layoutWidgetNew, layoutWidgetOld, tvWordNew, tvWordOld. It builds the binding only
 * if all are present; otherwise it throws with the resource name of the first one missing.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class WidgetCombinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWidgetNew;

  @NonNull
  public final LinearLayout layoutWidgetOld;

  @NonNull
  public final TextView tvWordNew;

  @NonNull
  public final TextView tvWordOld;

  private WidgetCombinedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWidgetNew, @NonNull LinearLayout layoutWidgetOld,
      @NonNull TextView tvWordNew, @NonNull TextView tvWordOld) {
    this.rootView = rootView;
    this.layoutWidgetNew = layoutWidgetNew;
    this.layoutWidgetOld = layoutWidgetOld;
    this.tvWordNew = tvWordNew;
    this.tvWordOld = tvWordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params during inflation; attaching happens in the next
    // step, and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_combined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCombinedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each search is what lets the break carry the failing ID out of the
      // block. Example: if only tvWordOld is absent, the first three searches pass, id ends as
      // R.id.tvWordOld, and the message names it.
      id = R.id.layoutWidgetNew;
      LinearLayout layoutWidgetNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetNew == null) {
        break missingId;
      }

      id = R.id.layoutWidgetOld;
      LinearLayout layoutWidgetOld = ViewBindings.findChildViewById(rootView, id);
      if (layoutWidgetOld == null) {
        break missingId;
      }

      id = R.id.tvWordNew;
      TextView tvWordNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWordNew == null) {
        break missingId;
      }

      id = R.id.tvWordOld;
      TextView tvWordOld = ViewBindings.findChildViewById(rootView, id);
      if (tvWordOld == null) {
        break missingId;
      }

      return new WidgetCombinedBinding((LinearLayout) rootView, layoutWidgetNew, layoutWidgetOld,
          tvWordNew, tvWordOld);
    }
    // The thrown NullPointerException carries the resolved resource name, so a layout missing one
    // of the four IDs fails when bound, not later when the field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
