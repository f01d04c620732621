/*
 * Binds the row_category_tabs layout: a RelativeLayout root holding a FrameLayout and a text view.
 * The inflate overloads inflate the row and hand its root to bind, which finds flBase and tvName
 * by id and throws with the name of the first one missing. The root itself doubles as the rlBase
 * field, so only two lookups can fail.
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

public final class RowCategoryTabsBinding implements ViewBinding {
  /**
   * Same object as rlBase; both are set from the bound root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBase;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final AppCompatTextView tvName;

  private RowCategoryTabsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBase,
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
  public static RowCategoryTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the row root rather than the parent; attaching follows only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_category_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryTabsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id on the missing view; flBase is checked before tvName.
    missingId: {
      id = R.id.flBase;
      FrameLayout flBase = ViewBindings.findChildViewById(rootView, id);
      if (flBase == null) {
        break missingId;
      }

      // rlBase is the root itself, so no lookup or null check is needed, but a root that is not a
      // RelativeLayout throws ClassCastException here, before tvName is looked up.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as rlBase, so both fields reference the
      // same view.
      return new RowCategoryTabsBinding((RelativeLayout) rootView, flBase, rlBase, tvName);
    }
    // Reached only through break; id is flBase or tvName, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
