/*
 * Binds the item_collage_bottom_row layout, whose two children are project widget types, to typed
 * final fields. Callers reach it through inflate or call bind on an existing view. Either way,
 * bind finds ivThumb and then tvName under the root, casts the root itself to RelativeLayout, and
 * builds the holder. A missing child becomes an exception naming its id.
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

public final class ItemCollageBottomRowBinding implements ViewBinding {
    @NonNull
    public final BottomAppCompatImageView ivThumb;
    @NonNull
    public final RelativeLayout rlBase;
    @NonNull
    public final BottomAppCompatTextView tvName;
    /**
     * Points at the same RelativeLayout as rlBase, since both come from the view given to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ItemCollageBottomRowBinding(@NonNull RelativeLayout rootView,
            @NonNull BottomAppCompatImageView ivThumb,
            @NonNull RelativeLayout rlBase,
            @NonNull BottomAppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
        this.rlBase = rlBase;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCollageBottomRowBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ivThumb;
            // findChildViewById is generic, so the result is cast to the declared widget type on
            // assignment. A view with this id but a different class raises ClassCastException
            // instead of returning null.
            BottomAppCompatImageView ivThumb = ViewBindings.findChildViewById(view, id);
            if (ivThumb == null) {
                break missingId;
            }
            // The cast happens between the two lookups, so a non-RelativeLayout root fails with
            // ClassCastException even when tvName would have been missing.
            RelativeLayout rlBase = (RelativeLayout) view;
            id = R.id.tvName;
            BottomAppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            return new ItemCollageBottomRowBinding((RelativeLayout) view, ivThumb, rlBase, tvName);
        }
        // Only a missing child reaches here. The message uses the resource name of whichever id
        // was being looked up when the block was left.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemCollageBottomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollageBottomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout is never attached during inflation; attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collage_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Gives the root that was passed to bind.
    return rootView;
  }
}
