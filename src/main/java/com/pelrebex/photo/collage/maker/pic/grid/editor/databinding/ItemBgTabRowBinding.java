/*
 * Gives typed access to the views of the item_bg_tab_row layout. Both inflate methods inflate the
 * layout and pass its root to bind, which looks up each required child by id and wraps the results
 * in an immutable holder. A missing child stops binding with an exception naming its id.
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

public final class ItemBgTabRowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flBase;
    /**
     * Holds the same object as rootView: bind casts the root itself instead of searching, because
     * findChildViewById searches only below the view it is given.
     */
    @NonNull
    public final RelativeLayout rlBase;
    @NonNull
    public final AppCompatTextView tvName;
    @NonNull
    private final RelativeLayout rootView;

    private ItemBgTabRowBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flBase,
            @NonNull RelativeLayout rlBase,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.flBase = flBase;
        this.rlBase = rlBase;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemBgTabRowBinding bind(@NonNull View view) {
        int id;
        // A failed lookup breaks out of this labelled block while id still holds the id that was
        // not found, so the one throw below can report it.
        missingId: {
            id = R.id.flBase;
            FrameLayout flBase = ViewBindings.findChildViewById(view, id);
            if (flBase == null) {
                break missingId;
            }
            // Throws ClassCastException if the view passed in is not a RelativeLayout; this
            // happens only after flBase was found.
            RelativeLayout rlBase = (RelativeLayout) view;
            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(view, id);
            if (tvName == null) {
                break missingId;
            }
            return new ItemBgTabRowBinding((RelativeLayout) view, flBase, rlBase, tvName);
        }
        // Example: if tvName is absent, id equals R.id.tvName and the message ends with that id's
        // full "package:type/entry" resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemBgTabRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgTabRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching is done
    // explicitly below, which means attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_bg_tab_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
