/*
 * Binds activity_templates to typed fields. `inflate` builds the tree and passes the root to
 * `bind`, which checks each id in turn. The included progress layout is wrapped in its own
 * LayoutProgressBinding and is not kept as a raw view. The result is built only when every lookup
 * succeeds, including those inside the include. Otherwise it throws with the missing id.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

/**
 * Holds the views of activity_templates: the category tabs, the pager of template pages, the empty
 * text and the included progress overlay.
 */
public final class ActivityTemplatesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Holds the include's own binding, so its child views are reached through this field.
   */
  @NonNull
  public final LayoutProgressBinding layProgress;

  @NonNull
  public final ViewPager2 pagerTemplate;

  @NonNull
  public final RecyclerView recCategory;

  @NonNull
  public final AppCompatTextView txtEmptyData;

  /**
   * Only `bind` calls this, after every lookup has succeeded.
   */
  private ActivityTemplatesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull LayoutProgressBinding layProgress,
      @NonNull ViewPager2 pagerTemplate, @NonNull RecyclerView recCategory,
      @NonNull AppCompatTextView txtEmptyData) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layProgress = layProgress;
    this.pagerTemplate = pagerTemplate;
    this.recCategory = recCategory;
    this.txtEmptyData = txtEmptyData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with none of the root's layout_* attributes applied, because
    // there is no parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is done separately. That way `bind`
    // receives the layout root and not the parent, which LayoutInflater would return if it
    // attached.
    View root = inflater.inflate(R.layout.activity_templates, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if `attachToParent` is true and `parent` is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatesBinding bind(@NonNull View rootView) {
    // The last id tried, so the failure message names the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layProgress;
      View layProgress = ViewBindings.findChildViewById(rootView, id);
      if (layProgress == null) {
        break missingId;
      }
      // `LayoutProgressBinding.bind` runs its own lookups and may throw with an id from inside the
      // include. A fault there is reported before a missing `pagerTemplate`, `recCategory` or
      // `txtEmptyData` is checked.
      LayoutProgressBinding binding_layProgress = LayoutProgressBinding.bind(layProgress);

      id = R.id.pagerTemplate;
      ViewPager2 pagerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pagerTemplate == null) {
        break missingId;
      }

      id = R.id.recCategory;
      RecyclerView recCategory = ViewBindings.findChildViewById(rootView, id);
      if (recCategory == null) {
        break missingId;
      }

      id = R.id.txtEmptyData;
      AppCompatTextView txtEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyData == null) {
        break missingId;
      }

      // A view that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityTemplatesBinding((RelativeLayout) rootView, ivBack, binding_layProgress,
          pagerTemplate, recCategory, txtEmptyData);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
