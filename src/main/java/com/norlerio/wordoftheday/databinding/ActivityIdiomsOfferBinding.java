/*
 * Holds typed references to the views of the activity_idioms_offer layout, so activity code
 * reaches them without repeated lookups. Either inflate overload inflates that layout and hands
 * the root to bind. bind looks up fifteen required ids below the root in a fixed order and passes
 * them all to the private constructor. The first absent id stops binding with a
 * NullPointerException naming it. Every field is final and set once, so an instance always
 * reflects the one tree it was bound to, and a fresh inflation needs a fresh bind.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class ActivityIdiomsOfferBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the given view to ScrollView, so the
   * layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView idiomsAppStore;

  @NonNull
  public final ImageView idiomsCopyAppStore;

  @NonNull
  public final ImageView idiomsCopyGooglePlay;

  @NonNull
  public final TextView idiomsDescription;

  @NonNull
  public final TextView idiomsDescription1;

  @NonNull
  public final Button idiomsDzen;

  @NonNull
  public final TextView idiomsDzenDescription;

  @NonNull
  public final ImageView idiomsGooglePlay;

  @NonNull
  public final ImageView idiomsScreenshots;

  @NonNull
  public final ImageView idiomsShareAppStore;

  @NonNull
  public final ImageView idiomsShareGooglePlay;

  @NonNull
  public final TextView idiomsTitle;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * found non-null in the same tree.
   */
  private ActivityIdiomsOfferBinding(@NonNull ScrollView rootView, @NonNull ImageView idiomsAppStore,
      @NonNull ImageView idiomsCopyAppStore, @NonNull ImageView idiomsCopyGooglePlay,
      @NonNull TextView idiomsDescription, @NonNull TextView idiomsDescription1,
      @NonNull Button idiomsDzen, @NonNull TextView idiomsDzenDescription,
      @NonNull ImageView idiomsGooglePlay, @NonNull ImageView idiomsScreenshots,
      @NonNull ImageView idiomsShareAppStore, @NonNull ImageView idiomsShareGooglePlay,
      @NonNull TextView idiomsTitle, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.idiomsAppStore = idiomsAppStore;
    this.idiomsCopyAppStore = idiomsCopyAppStore;
    this.idiomsCopyGooglePlay = idiomsCopyGooglePlay;
    this.idiomsDescription = idiomsDescription;
    this.idiomsDescription1 = idiomsDescription1;
    this.idiomsDzen = idiomsDzen;
    this.idiomsDzenDescription = idiomsDzenDescription;
    this.idiomsGooglePlay = idiomsGooglePlay;
    this.idiomsScreenshots = idiomsScreenshots;
    this.idiomsShareAppStore = idiomsShareAppStore;
    this.idiomsShareGooglePlay = idiomsShareGooglePlay;
    this.idiomsTitle = idiomsTitle;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomsOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's own layout_ attributes produce no layout params
    // until the caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomsOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still passed, so the
    // root gets layout params from it. Attaching is done separately below, so this call returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_idioms_offer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomsOfferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order. When several views are absent, only the first in this sequence
      // is reported.
      id = R.id.idioms_app_store;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null instead of throwing when the id is absent.
      ImageView idiomsAppStore = ViewBindings.findChildViewById(rootView, id);
      if (idiomsAppStore == null) {
        break missingId;
      }

      id = R.id.idioms_copy_app_store;
      ImageView idiomsCopyAppStore = ViewBindings.findChildViewById(rootView, id);
      if (idiomsCopyAppStore == null) {
        break missingId;
      }

      id = R.id.idioms_copy_google_play;
      ImageView idiomsCopyGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (idiomsCopyGooglePlay == null) {
        break missingId;
      }

      id = R.id.idioms_description;
      TextView idiomsDescription = ViewBindings.findChildViewById(rootView, id);
      if (idiomsDescription == null) {
        break missingId;
      }

      id = R.id.idioms_description1;
      TextView idiomsDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (idiomsDescription1 == null) {
        break missingId;
      }

      id = R.id.idioms_dzen;
      Button idiomsDzen = ViewBindings.findChildViewById(rootView, id);
      if (idiomsDzen == null) {
        break missingId;
      }

      id = R.id.idioms_dzen_description;
      TextView idiomsDzenDescription = ViewBindings.findChildViewById(rootView, id);
      if (idiomsDzenDescription == null) {
        break missingId;
      }

      id = R.id.idioms_google_play;
      ImageView idiomsGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (idiomsGooglePlay == null) {
        break missingId;
      }

      id = R.id.idioms_screenshots;
      ImageView idiomsScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (idiomsScreenshots == null) {
        break missingId;
      }

      id = R.id.idioms_share_app_store;
      ImageView idiomsShareAppStore = ViewBindings.findChildViewById(rootView, id);
      if (idiomsShareAppStore == null) {
        break missingId;
      }

      id = R.id.idioms_share_google_play;
      ImageView idiomsShareGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (idiomsShareGooglePlay == null) {
        break missingId;
      }

      id = R.id.idioms_title;
      TextView idiomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (idiomsTitle == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all fifteen lookups succeed. A root of another type
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new ActivityIdiomsOfferBinding((ScrollView) rootView, idiomsAppStore, idiomsCopyAppStore,
          idiomsCopyGooglePlay, idiomsDescription, idiomsDescription1, idiomsDzen,
          idiomsDzenDescription, idiomsGooglePlay, idiomsScreenshots, idiomsShareAppStore,
          idiomsShareGooglePlay, idiomsTitle, leftGuideline, rightGuideline, toolbar);
    }
    // Reached only through a break, so id holds the first absent id. getResourceName gives the
    // package:type/entry form, e.g. com.norlerio.wordoftheday:id/idioms_title if the title were
    // absent. The local may share the label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
