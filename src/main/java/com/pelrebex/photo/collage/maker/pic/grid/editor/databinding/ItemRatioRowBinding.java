/*
 * Wraps a ratio row: a thumbnail and a name label, both of the Bottom widget types, inside a
 * RelativeLayout root that is also exposed as rlBase. inflate reads item_ratio_row, and bind
 * checks both children. If either is absent, bind throws with that id's resource name.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView;

public final class ItemRatioRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomAppCompatImageView ivThumb;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final BottomAppCompatTextView tvName;

  private ItemRatioRowBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomAppCompatImageView ivThumb, @NonNull RelativeLayout rlBase,
      @NonNull BottomAppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.rlBase = rlBase;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatioRowBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups are split by the root cast, so the order is ivThumb, then the root type,
    // then tvName. A missing ivThumb is reported first.
    missingId: {
      id = R.id.ivThumb;
      BottomAppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvName;
      BottomAppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as rlBase.
      return new ItemRatioRowBinding((RelativeLayout) rootView, ivThumb, rlBase, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRatioRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatioRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params. Adding happens below, so the view is
    // never attached twice.
    View root = inflater.inflate(R.layout.item_ratio_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
