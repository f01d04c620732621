/*
 * Wraps the tab-row layout so callers reach its frame, root and label as typed fields instead of
 * repeated view lookups. Both inflate overloads build the tree from item_layout_tab_row and pass
 * it to bind. bind either returns a complete instance or throws naming the first required view it
 * could not find.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ItemLayoutTabRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemLayoutTabRowBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBase,
      @NonNull RelativeLayout rlBase, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.flBase = flBase;
    this.rlBase = rlBase;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutTabRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that view's id for the error message.
    missingId: {
      id = R.id.flBase;
      FrameLayout flBase = ViewBindings.findChildViewById(rootView, id);
      if (flBase == null) {
        break missingId;
      }

      // rlBase is the root itself, not a child. A root that is not a RelativeLayout fails here
      // with ClassCastException instead of the missing-id error.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLayoutTabRowBinding((RelativeLayout) rootView, flBase, rlBase, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLayoutTabRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutTabRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_tab_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
