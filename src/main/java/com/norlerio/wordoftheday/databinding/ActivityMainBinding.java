/*
 * Holds typed references to the views of the activity_main layout, whose root must be a
 * DrawerLayout. The inflate overloads inflate that layout and hand the root to bind. bind looks up
 * seventeen required ids below the root in a fixed order, takes the root itself as the
 * drawerLayout field, and passes everything to the private constructor. The first absent id stops
 * binding with a NullPointerException naming that id, so an instance either has every field set or
 * is never created.
 */
package com.norlerio.wordoftheday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norlerio.wordoftheday.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout. bind casts the one root view to DrawerLayout for both fields,
   * so the layout's top element must be a DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * An alias of the root rather than a child view. This field and getRoot return the same
   * instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout idiomsOffer;

  @NonNull
  public final Button idiomsOfferButton;

  @NonNull
  public final ImageView idiomsOfferIcon;

  @NonNull
  public final TextView idiomsOfferText;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final LinearLayout mainDrawerAllWords;

  @NonNull
  public final LinearLayout mainDrawerCalendar;

  @NonNull
  public final TextView mainDrawerDisableAds;

  @NonNull
  public final LinearLayout mainDrawerMain;

  @NonNull
  public final LinearLayout mainDrawerOrtho;

  @NonNull
  public final LinearLayout mainDrawerPdd;

  @NonNull
  public final TextView mainDrawerReview;

  @NonNull
  public final LinearLayout mainDrawerSelected;

  @NonNull
  public final TextView mainDrawerSettings;

  @NonNull
  public final LinearLayout mainDrawerWiw;

  @NonNull
  public final ScrollView navView;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull DrawerLayout drawerLayout,
      @NonNull ConstraintLayout idiomsOffer, @NonNull Button idiomsOfferButton,
      @NonNull ImageView idiomsOfferIcon, @NonNull TextView idiomsOfferText,
      @NonNull FrameLayout mainContent, @NonNull LinearLayout mainDrawerAllWords,
      @NonNull LinearLayout mainDrawerCalendar, @NonNull TextView mainDrawerDisableAds,
      @NonNull LinearLayout mainDrawerMain, @NonNull LinearLayout mainDrawerOrtho,
      @NonNull LinearLayout mainDrawerPdd, @NonNull TextView mainDrawerReview,
      @NonNull LinearLayout mainDrawerSelected, @NonNull TextView mainDrawerSettings,
      @NonNull LinearLayout mainDrawerWiw, @NonNull ScrollView navView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.drawerLayout = drawerLayout;
    this.idiomsOffer = idiomsOffer;
    this.idiomsOfferButton = idiomsOfferButton;
    this.idiomsOfferIcon = idiomsOfferIcon;
    this.idiomsOfferText = idiomsOfferText;
    this.mainContent = mainContent;
    this.mainDrawerAllWords = mainDrawerAllWords;
    this.mainDrawerCalendar = mainDrawerCalendar;
    this.mainDrawerDisableAds = mainDrawerDisableAds;
    this.mainDrawerMain = mainDrawerMain;
    this.mainDrawerOrtho = mainDrawerOrtho;
    this.mainDrawerPdd = mainDrawerPdd;
    this.mainDrawerReview = mainDrawerReview;
    this.mainDrawerSelected = mainDrawerSelected;
    this.mainDrawerSettings = mainDrawerSettings;
    this.mainDrawerWiw = mainDrawerWiw;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes yield no layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing the parent still lets it
    // generate layout params for the root. Attaching happens below, so the returned view is always
    // the layout root and never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If several views are absent, only the first one reached here
      // is named in the error.
      id = R.id.adViewContainer;
      // Searches only below rootView and yields null, not an exception, when nothing under the
      // root carries this id.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // The root is the drawer layout itself. findChildViewById only examines descendants and
      // would never match the root's own id, so the root is taken by cast instead, with no id
      // assigned. A root of another type throws ClassCastException here, before the remaining
      // lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.idioms_offer;
      ConstraintLayout idiomsOffer = ViewBindings.findChildViewById(rootView, id);
      if (idiomsOffer == null) {
        break missingId;
      }

      id = R.id.idioms_offer_button;
      Button idiomsOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (idiomsOfferButton == null) {
        break missingId;
      }

      id = R.id.idioms_offer_icon;
      ImageView idiomsOfferIcon = ViewBindings.findChildViewById(rootView, id);
      if (idiomsOfferIcon == null) {
        break missingId;
      }

      id = R.id.idioms_offer_text;
      TextView idiomsOfferText = ViewBindings.findChildViewById(rootView, id);
      if (idiomsOfferText == null) {
        break missingId;
      }

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_drawer_all_words;
      LinearLayout mainDrawerAllWords = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerAllWords == null) {
        break missingId;
      }

      id = R.id.main_drawer_calendar;
      LinearLayout mainDrawerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerCalendar == null) {
        break missingId;
      }

      id = R.id.main_drawer_disable_ads;
      TextView mainDrawerDisableAds = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerDisableAds == null) {
        break missingId;
      }

      id = R.id.main_drawer_main;
      LinearLayout mainDrawerMain = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerMain == null) {
        break missingId;
      }

      id = R.id.main_drawer_ortho;
      LinearLayout mainDrawerOrtho = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerOrtho == null) {
        break missingId;
      }

      id = R.id.main_drawer_pdd;
      LinearLayout mainDrawerPdd = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerPdd == null) {
        break missingId;
      }

      id = R.id.main_drawer_review;
      TextView mainDrawerReview = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerReview == null) {
        break missingId;
      }

      id = R.id.main_drawer_selected;
      LinearLayout mainDrawerSelected = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerSelected == null) {
        break missingId;
      }

      id = R.id.main_drawer_settings;
      TextView mainDrawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerSettings == null) {
        break missingId;
      }

      id = R.id.main_drawer_wiw;
      LinearLayout mainDrawerWiw = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerWiw == null) {
        break missingId;
      }

      id = R.id.nav_view;
      ScrollView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The same cast already succeeded for drawerLayout above, so by this point it cannot fail.
      return new ActivityMainBinding((DrawerLayout) rootView, adViewContainer, drawerLayout,
          idiomsOffer, idiomsOfferButton, idiomsOfferIcon, idiomsOfferText, mainContent,
          mainDrawerAllWords, mainDrawerCalendar, mainDrawerDisableAds, mainDrawerMain,
          mainDrawerOrtho, mainDrawerPdd, mainDrawerReview, mainDrawerSelected, mainDrawerSettings,
          mainDrawerWiw, navView);
    }
    // Reached only by a break, so id is the first absent id. getResourceName renders it as
    // package:type/entry, e.g. com.norlerio.wordoftheday:id/nav_view when the navigation panel is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees callers never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
