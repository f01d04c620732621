/*
 * Wraps a sticker-category row: an icon, a progress bar and a label inside a RelativeLayout root.
 * inflate reads item_sticker_category_row, and bind checks ivIcon, pbLoad and tvLabel in that
 * order, so every instance carries all three views. The root has no separate field here; callers
 * reach it only through getRoot.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatTextView;

public final class ItemStickerCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomAppCompatImageView ivIcon;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final BottomAppCompatTextView tvLabel;

  private ItemStickerCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomAppCompatImageView ivIcon, @NonNull ProgressBar pbLoad,
      @NonNull BottomAppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbLoad = pbLoad;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCategoryRowBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ivIcon present and pbLoad absent, id is R.id.pbLoad when the block breaks.
    // tvLabel is never searched, and the exception names pbLoad.
    missingId: {
      id = R.id.ivIcon;
      BottomAppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      BottomAppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // all three children are found.
      return new ItemStickerCategoryRowBinding((RelativeLayout) rootView, ivIcon, pbLoad, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemStickerCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sticker_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
