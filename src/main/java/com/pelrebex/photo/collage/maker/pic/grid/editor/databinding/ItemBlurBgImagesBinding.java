/*
 * Wraps the item_blur_bg_images layout in a holder with one final field per required view, plus
 * the root. Inflation always ends in bind. bind checks the four children in a fixed order:
 * cvContainer, flLoad, flLoadImage, ivP. It only casts the root once all four are found. Any
 * missing child aborts with an exception naming the first id that failed, so callers never receive
 * a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ItemBlurBgImagesBinding implements ViewBinding {
    @NonNull
    public final CardView cvContainer;
    @NonNull
    public final FrameLayout flLoad;
    @NonNull
    public final FrameLayout flLoadImage;
    @NonNull
    public final AppCompatImageView ivP;
    @NonNull
    public final RelativeLayout rlBase;
    /**
     * Backs getRoot; it is the same instance later exposed as rlBase.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ItemBlurBgImagesBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvContainer,
            @NonNull FrameLayout flLoad,
            @NonNull FrameLayout flLoadImage,
            @NonNull AppCompatImageView ivP,
            @NonNull RelativeLayout rlBase) {
        this.rootView = rootView;
        this.cvContainer = cvContainer;
        this.flLoad = flLoad;
        this.flLoadImage = flLoadImage;
        this.ivP = ivP;
        this.rlBase = rlBase;
    }

    @NonNull
    public static ItemBlurBgImagesBinding bind(@NonNull View view) {
        int id;
        // Lookups run in declaration order and the first miss wins. Example: if flLoad and ivP are
        // both absent, only flLoad is reported, because the block is left at the flLoad check.
        missingId: {
            id = R.id.cvContainer;
            CardView cvContainer = ViewBindings.findChildViewById(view, id);
            if (cvContainer == null) {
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
            id = R.id.ivP;
            AppCompatImageView ivP = ViewBindings.findChildViewById(view, id);
            if (ivP == null) {
                break missingId;
            }
            // The root is used directly rather than looked up, and the cast throws
            // ClassCastException if the bound view is not a RelativeLayout.
            RelativeLayout rlBase = (RelativeLayout) view;
            return new ItemBlurBgImagesBinding((RelativeLayout) view, cvContainer, flLoad,
                    flLoadImage, ivP, rlBase);
        }
        // Reached only through a break. id then holds the id of the child that was missing, and
        // getResourceName turns it into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemBlurBgImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from XML are not turned into layout params
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlurBgImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still provide layout params. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.item_blur_bg_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the root captured in bind, not a fresh lookup.
    return rootView;
  }
}
