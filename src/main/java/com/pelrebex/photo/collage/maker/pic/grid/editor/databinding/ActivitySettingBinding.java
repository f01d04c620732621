/*
 * Looks up each view of the activity_setting layout by id once and keeps it in a public final
 * field, so the settings screen reaches its rows and texts without further lookups. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, and then passes the
 * root to bind. bind checks the ids in a fixed order and gives up at the first one not found,
 * throwing a NullPointerException that names it. A binding therefore exists only when every field
 * was found.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

/**
 * Holds the views of activity_setting: the subscription card, the setting rows and the save path
 * text.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSubscriptions;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llSavePath;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTermsCondition;

  @NonNull
  public final AppCompatTextView tvSavePath;

  /**
   * Private: only bind calls it, after every view has been found, so no field is null.
   */
  private ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvSubscriptions, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llFaq, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llPrivacyPolicy,
      @NonNull LinearLayout llRateApp, @NonNull LinearLayout llSavePath,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llTermsCondition,
      @NonNull AppCompatTextView tvSavePath) {
    this.rootView = rootView;
    this.cvSubscriptions = cvSubscriptions;
    this.ivBack = ivBack;
    this.llFaq = llFaq;
    this.llFeedback = llFeedback;
    this.llLanguage = llLanguage;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateApp = llRateApp;
    this.llSavePath = llSavePath;
    this.llShareApp = llShareApp;
    this.llTermsCondition = llTermsCondition;
    this.tvSavePath = tvSavePath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, since
    // LayoutInflater needs a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root; inflating with attach would return the
    // parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the code after the block can name the one that was missing.
    int id;
    // Labelled block: each break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.cvSubscriptions;
      CardView cvSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (cvSubscriptions == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llFaq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llSavePath;
      LinearLayout llSavePath = ViewBindings.findChildViewById(rootView, id);
      if (llSavePath == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.llTermsCondition;
      LinearLayout llTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (llTermsCondition == null) {
        break missingId;
      }

      id = R.id.tvSavePath;
      AppCompatTextView tvSavePath = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePath == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, as the layout's root is cast to it here.
      return new ActivitySettingBinding((RelativeLayout) rootView, cvSubscriptions, ivBack, llFaq,
          llFeedback, llLanguage, llPrivacyPolicy, llRateApp, llSavePath, llShareApp,
          llTermsCondition, tvSavePath);
    }
    // getResourceName gives the full name in the form package:type/entry, for example one ending
    // in id/llFaq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
