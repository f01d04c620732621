/*
 * Gathers the views of the item_layout_row layout into one holder: three frames, two image views
 * and the RelativeLayout root. The inflate methods build the view tree and always call bind. bind
 * looks up five children in a fixed order and only then casts the root. It constructs the holder
 * once all lookups succeed, so a binding never exists with a missing field. A failed lookup throws
 * with the resource name of that id.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;

public final class ItemLayoutRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flBase;
    @NonNull
    public final FrameLayout flLoad;
    @NonNull
    public final FrameLayout flLoadImage;
    @NonNull
    public final AppCompatImageView ivPremium;
    @NonNull
    public final BottomAppCompatImageView ivThumb;
    @NonNull
    public final RelativeLayout rlBase;
    /**
     * Backs getRoot and refers to the same view as rlBase.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The last argument repeats the root, so rootView and rlBase are always the same object.
     */
    private ItemLayoutRowBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flBase,
            @NonNull FrameLayout flLoad,
            @NonNull FrameLayout flLoadImage,
            @NonNull AppCompatImageView ivPremium,
            @NonNull BottomAppCompatImageView ivThumb,
            @NonNull RelativeLayout rlBase) {
        this.rootView = rootView;
        this.flBase = flBase;
        this.flLoad = flLoad;
        this.flLoadImage = flLoadImage;
        this.ivPremium = ivPremium;
        this.ivThumb = ivThumb;
        this.rlBase = rlBase;
    }

    @NonNull
    public static ItemLayoutRowBinding bind(@NonNull View view) {
        int id;
        // Checks run flBase, flLoad, flLoadImage, ivPremium, ivThumb, and the first miss ends
        // binding. Example: with only flLoadImage and ivThumb absent, the message names
        // flLoadImage.
        missingId: {
            id = R.id.flBase;
            FrameLayout flBase = ViewBindings.findChildViewById(view, id);
            if (flBase == null) {
                break missingId;
            }
            id = R.id.flLoad;
            FrameLayout flLoad = ViewBindings.findChildViewById(view, id);
            if (flLoad == null) {
                break missingId;
            }
            id = R.id.flLoadImage;
            FrameLayout flLoadImage = ViewBindings.findChildViewById(view, id);
            if (flLoadImage == null) {
                break missingId;
            }
            id = R.id.ivPremium;
            AppCompatImageView ivPremium = ViewBindings.findChildViewById(view, id);
            if (ivPremium == null) {
                break missingId;
            }
            id = R.id.ivThumb;
            // The result must be a BottomAppCompatImageView; a plain view with this id fails the
            // implicit cast with ClassCastException.
            BottomAppCompatImageView ivThumb = ViewBindings.findChildViewById(view, id);
            if (ivThumb == null) {
                break missingId;
            }
            // Cast only after all five children are found. A root of the wrong type therefore
            // fails here rather than during a lookup.
            RelativeLayout rlBase = (RelativeLayout) view;
            return new ItemLayoutRowBinding((RelativeLayout) view, flBase, flLoad, flLoadImage,
                    ivPremium, ivThumb, rlBase);
        }
        // Reached only by break from the block, with id naming the child that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemLayoutRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_layout_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root given to bind, the same reference as rlBase.
    return rootView;
  }
}
