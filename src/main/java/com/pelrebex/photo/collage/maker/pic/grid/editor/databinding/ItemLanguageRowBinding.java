/*
 * Binds the item_language_row layout so code can use cv1, ivIcon and tvName without repeated
 * findViewById calls. The inflate overloads inflate the layout and then call bind. bind checks the
 * children in declaration order, treats the root as rlBase, and either returns a complete holder
 * or throws naming the first missing id.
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

public final class ItemLanguageRowBinding implements ViewBinding {
    @NonNull
    public final CardView cv1;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final RelativeLayout rlBase;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * The root stored for getRoot; rlBase holds the same reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ItemLanguageRowBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cv1,
            @NonNull AppCompatImageView ivIcon,
            @NonNull RelativeLayout rlBase,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.cv1 = cv1;
        this.ivIcon = ivIcon;
        this.rlBase = rlBase;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemLanguageRowBinding bind(@NonNull View view) {
        int id;
        // Each lookup sets id first, so a break leaves the failing id available to the throw.
        missingId: {
            id = R.id.cv1;
            CardView cv1 = ViewBindings.findChildViewById(view, id);
            if (cv1 == null) {
                break missingId;
            }
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(view, id);
            if (ivIcon == null) {
                break missingId;
            }
            // The root carries no lookup of its own; it is cast here and throws ClassCastException
            // if it is not a RelativeLayout.
            RelativeLayout rlBase = (RelativeLayout) view;
            id = R.id.tvName;
            // Searched among descendants only, and found only if its class fits the assignment; a
            // differently typed view with this id raises ClassCastException.
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            return new ItemLanguageRowBinding((RelativeLayout) view, cv1, ivIcon, rlBase, tvName);
        }
        // The message is built with getResourceName, so it shows the id's name rather than its
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemLanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root itself, which bind requires as
    // its argument; attaching happens after.
    View root = inflater.inflate(R.layout.item_language_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    // Gives the same object as rlBase.
    return rootView;
  }
}
