/*
 * Exposes the views of the item_faq_row layout, which are a card, an icon and two text views
 * inside a RelativeLayout root, as final fields. bind searches below the root for the four
 * children, casts the root itself, and throws with the missing id's resource name if a lookup
 * fails. The inflate overloads differ only in whether a parent supplies layout params and receives
 * the view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ItemFaqRowBinding implements ViewBinding {
    @NonNull
    public final CardView cvAns;
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * Refers to the root view itself, so it and getRoot are interchangeable.
     */
    @NonNull
    public final RelativeLayout rlBase;
    @NonNull
    public final AppCompatTextView tvAns;
    @NonNull
    public final AppCompatTextView tvQes;
    @NonNull
    private final RelativeLayout rootView;

    private ItemFaqRowBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvAns,
            @NonNull AppCompatImageView ivIcon,
            @NonNull RelativeLayout rlBase,
            @NonNull AppCompatTextView tvAns,
            @NonNull AppCompatTextView tvQes) {
        this.rootView = rootView;
        this.cvAns = cvAns;
        this.ivIcon = ivIcon;
        this.rlBase = rlBase;
        this.tvAns = tvAns;
        this.tvQes = tvQes;
    }

    @NonNull
    public static ItemFaqRowBinding bind(@NonNull View view) {
        int id;
        // Leaving this block by break is the only way to reach the throw. Normal completion always
        // returns from inside.
        missingId: {
            id = R.id.cvAns;
            CardView cvAns = ViewBindings.findChildViewById(view, id);
            if (cvAns == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) {
                break missingId;
            }
            // Cast after cvAns and ivIcon are found but before tvAns and tvQes are checked. A root
            // of another type therefore fails with ClassCastException and never reports those two.
            RelativeLayout rlBase = (RelativeLayout) view;
            id = R.id.tvAns;
            AppCompatTextView tvAns = ViewBindings.findChildViewById(view, id);
            if (tvAns == null) {
                break missingId;
            }
            id = R.id.tvQes;
            // Checked last, so tvQes is reported only when the three earlier children all exist.
            AppCompatTextView tvQes = ViewBindings.findChildViewById(view, id);
            if (tvQes == null) {
                break missingId;
            }
            return new ItemFaqRowBinding((RelativeLayout) view, cvAns, ivIcon, rlBase, tvAns, tvQes);
        }
        // Example: a layout without tvAns produces a message ending in the resource name of
        // R.id.tvAns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemFaqRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_faq_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Returns the view that bind received.
    return rootView;
  }
}
