/*
 * Holds typed references to the views of the settings layout, so callers reach each view through a
 * field instead of an ID lookup. An instance comes either from one of the two inflate methods,
 * which build the layout and pass its root on, or from calling bind on a root already inflated
 * from this layout. bind looks up every required child by ID in a fixed order and wraps the two
 * included sub-layouts in their own binding objects. Only after all lookups succeed does it run
 * the private constructor; the first missing view ends the call with a NullPointerException naming
 * its resource. Every field is final and set once at bind time.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the root field itself
 * stays private.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, narrowed to CoordinatorLayout by the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout settingsNotificationContainer;

  @NonNull
  public final Switch settingsNotificationSwitch;

  @NonNull
  public final TextView settingsNotificationText;

  @NonNull
  public final LinearLayout settingsNotificationTimeContainer;

  @NonNull
  public final TextView settingsNotificationTimeValue;

  @NonNull
  public final TextView settingsNotificationValue;

  /**
   * A nested binding rather than a raw View, so the views inside the included layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final WidgetCombinedBinding settingsWidget;

  @NonNull
  public final LinearLayout settingsWidgetThemeContainer;

  @NonNull
  public final TextView settingsWidgetThemeValue;

  @NonNull
  public final RelativeLayout settingsWidgetTransparencyContainer;

  @NonNull
  public final Switch settingsWidgetTransparencySwitch;

  @NonNull
  public final TextView settingsWidgetTransparencyText;

  @NonNull
  public final TextView settingsWidgetTransparencyValue;

  /**
   * Also a nested binding over an included layout, built by ToolbarBinding.bind from the view
   * found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind, which checks every lookup for null before calling
   * this; every argument is therefore non-null.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout settingsNotificationContainer,
      @NonNull Switch settingsNotificationSwitch, @NonNull TextView settingsNotificationText,
      @NonNull LinearLayout settingsNotificationTimeContainer,
      @NonNull TextView settingsNotificationTimeValue,
      @NonNull TextView settingsNotificationValue, @NonNull WidgetCombinedBinding settingsWidget,
      @NonNull LinearLayout settingsWidgetThemeContainer,
      @NonNull TextView settingsWidgetThemeValue,
      @NonNull RelativeLayout settingsWidgetTransparencyContainer,
      @NonNull Switch settingsWidgetTransparencySwitch,
      @NonNull TextView settingsWidgetTransparencyText,
      @NonNull TextView settingsWidgetTransparencyValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.settingsNotificationContainer = settingsNotificationContainer;
    this.settingsNotificationSwitch = settingsNotificationSwitch;
    this.settingsNotificationText = settingsNotificationText;
    this.settingsNotificationTimeContainer = settingsNotificationTimeContainer;
    this.settingsNotificationTimeValue = settingsNotificationTimeValue;
    this.settingsNotificationValue = settingsNotificationValue;
    this.settingsWidget = settingsWidget;
    this.settingsWidgetThemeContainer = settingsWidgetThemeContainer;
    this.settingsWidgetThemeValue = settingsWidgetThemeValue;
    this.settingsWidgetTransparencyContainer = settingsWidgetTransparencyContainer;
    this.settingsWidgetTransparencySwitch = settingsWidgetTransparencySwitch;
    this.settingsWidgetTransparencyText = settingsWidgetTransparencyText;
    this.settingsWidgetTransparencyValue = settingsWidgetTransparencyValue;
    this.toolbar = toolbar;
  }

  /**
   * Returns the narrowed CoordinatorLayout type, so callers need no cast to use coordinator
   * features on the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout parameters and stays detached; the caller
   * attaches it where needed.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens here by hand instead, which is why parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root inflated from this layout: a root of another type fails the CoordinatorLayout
   * cast with ClassCastException, and a missing child ends in a NullPointerException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so it still holds the ID just tried when a check
      // breaks out; for example, if the container is found but settings_notification_switch is
      // not, id is R.id.settings_notification_switch and the message names that resource.
      id = R.id.settings_notification_container;
      RelativeLayout settingsNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationContainer == null) {
        break missingId;
      }

      id = R.id.settings_notification_switch;
      Switch settingsNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.settings_notification_text;
      TextView settingsNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationText == null) {
        break missingId;
      }

      id = R.id.settings_notification_time_container;
      LinearLayout settingsNotificationTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationTimeContainer == null) {
        break missingId;
      }

      id = R.id.settings_notification_time_value;
      TextView settingsNotificationTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationTimeValue == null) {
        break missingId;
      }

      id = R.id.settings_notification_value;
      TextView settingsNotificationValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationValue == null) {
        break missingId;
      }

      // The include is first found as a plain View and checked for null, so an absent include is
      // reported by its own ID before any nested bind runs.
      id = R.id.settings_widget;
      View settingsWidget = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidget == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, ahead of the
      // lookups that follow.
      WidgetCombinedBinding binding_settingsWidget = WidgetCombinedBinding.bind(settingsWidget);

      id = R.id.settings_widget_theme_container;
      LinearLayout settingsWidgetThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetThemeContainer == null) {
        break missingId;
      }

      id = R.id.settings_widget_theme_value;
      TextView settingsWidgetThemeValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetThemeValue == null) {
        break missingId;
      }

      id = R.id.settings_widget_transparency_container;
      RelativeLayout settingsWidgetTransparencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetTransparencyContainer == null) {
        break missingId;
      }

      id = R.id.settings_widget_transparency_switch;
      Switch settingsWidgetTransparencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetTransparencySwitch == null) {
        break missingId;
      }

      id = R.id.settings_widget_transparency_text;
      TextView settingsWidgetTransparencyText = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetTransparencyText == null) {
        break missingId;
      }

      id = R.id.settings_widget_transparency_value;
      TextView settingsWidgetTransparencyValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsWidgetTransparencyValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all fourteen child lookups succeeded.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView,
          settingsNotificationContainer, settingsNotificationSwitch, settingsNotificationText,
          settingsNotificationTimeContainer, settingsNotificationTimeValue,
          settingsNotificationValue, binding_settingsWidget, settingsWidgetThemeContainer,
          settingsWidgetThemeValue, settingsWidgetTransparencyContainer,
          settingsWidgetTransparencySwitch, settingsWidgetTransparencyText,
          settingsWidgetTransparencyValue, binding_toolbar);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name, so a
    // missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
