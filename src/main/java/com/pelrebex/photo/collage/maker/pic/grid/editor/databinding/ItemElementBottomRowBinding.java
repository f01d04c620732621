/*
 * Collects the views of the item_element_bottom_row layout into one immutable holder. bind makes
 * six child lookups in a fixed order and stops at the first one that fails, reporting that id by
 * resource name. It then casts the root to RelativeLayout and hands it to the constructor twice,
 * as rootView and as rlBase. The inflate methods only produce the view tree and always finish by
 * calling bind, so every instance comes with all seven views present.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;

public final class ItemElementBottomRowBinding implements ViewBinding {
    @NonNull
    public final CardView cvContainer;
    @NonNull
    public final AppCompatImageView imgPremium;
    @NonNull
    public final BottomAppCompatImageView ivIcon;
    @NonNull
    public final AppCompatImageView ivPlaceHolder;
    /**
     * A nested RelativeLayout that is looked up by id, unlike rlBase, which is the root.
     */
    @NonNull
    public final RelativeLayout leyContainer;
    @NonNull
    public final ProgressBar pbLoad;
    @NonNull
    public final RelativeLayout rlBase;
    /**
     * Returned by getRoot; it is the same object as rlBase.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parameter order must match the argument order in bind, and the root is passed in twice:
     * first as rootView and last as rlBase.
     */
    private ItemElementBottomRowBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvContainer,
            @NonNull AppCompatImageView imgPremium,
            @NonNull BottomAppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivPlaceHolder,
            @NonNull RelativeLayout leyContainer,
            @NonNull ProgressBar pbLoad,
            @NonNull RelativeLayout rlBase) {
        this.rootView = rootView;
        this.cvContainer = cvContainer;
        this.imgPremium = imgPremium;
        this.ivIcon = ivIcon;
        this.ivPlaceHolder = ivPlaceHolder;
        this.leyContainer = leyContainer;
        this.pbLoad = pbLoad;
        this.rlBase = rlBase;
    }

    @NonNull
    public static ItemElementBottomRowBinding bind(@NonNull View view) {
        int id;
        // Order of checks: cvContainer, imgPremium, ivIcon, ivPlaceHolder, leyContainer, pbLoad.
        // Example: if ivIcon and pbLoad are both missing, the loop exits at ivIcon and only ivIcon
        // appears in the message.
        missingId: {
            id = R.id.cvContainer;
            CardView cvContainer = ViewBindings.findChildViewById(view, id);
            if (cvContainer == null) {
                break missingId;
            }
            id = R.id.imgPremium;
            AppCompatImageView imgPremium = ViewBindings.findChildViewById(view, id);
            if (imgPremium == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            BottomAppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.ivPlaceHolder;
            AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(view, id);
            if (ivPlaceHolder == null) {
                break missingId;
            }
            id = R.id.leyContainer;
            // Like every lookup here, this only searches children of view. The root, which is also
            // a RelativeLayout, cannot match it.
            RelativeLayout leyContainer = ViewBindings.findChildViewById(view, id);
            if (leyContainer == null) {
                break missingId;
            }
            id = R.id.pbLoad;
            ProgressBar pbLoad = ViewBindings.findChildViewById(view, id);
            if (pbLoad == null) {
                break missingId;
            }
            // Cast only after all six children are found, so a wrong root type surfaces as
            // ClassCastException only when the layout is otherwise complete.
            RelativeLayout rlBase = (RelativeLayout) view;
            return new ItemElementBottomRowBinding((RelativeLayout) view, cvContainer, imgPremium,
                    ivIcon, ivPlaceHolder, leyContainer, pbLoad, rlBase);
        }
        // id is always assigned before each lookup, so it is definitely set here and names the
        // failed child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemElementBottomRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params from the XML root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementBottomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested; the view is added by hand below,
    // which keeps the bind call the same in both cases.
    View root = inflater.inflate(R.layout.item_element_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Same instance as rlBase; no lookup happens here.
    return rootView;
  }
}
