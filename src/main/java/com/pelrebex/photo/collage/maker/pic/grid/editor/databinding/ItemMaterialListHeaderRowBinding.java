/*
 * Wraps the material-list header row, whose only required child is the header text view; the root
 * is also exposed as rlBase. inflate builds the tree from item_material_list_header_row and bind
 * checks it, so an instance exists only when tvHeader was found.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ItemMaterialListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final AppCompatTextView tvHeader;

  private ItemMaterialListHeaderRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBase, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.rlBase = rlBase;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialListHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a wrong root type is reported before a missing
      // header.
      RelativeLayout rlBase = (RelativeLayout) rootView;

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemMaterialListHeaderRowBinding((RelativeLayout) rootView, rlBase, tvHeader);
    }
    // Reached only by break. getResourceName turns the numeric id into its resource name, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMaterialListHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialListHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the parent supply layout params without
    // adding the view twice.
    View root = inflater.inflate(R.layout.item_material_list_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
