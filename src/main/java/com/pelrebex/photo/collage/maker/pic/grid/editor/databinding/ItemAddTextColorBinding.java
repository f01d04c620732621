/*
 * Binds the item_add_text_color layout to three typed fields, a CardView and two
 * GallerySquareImageView children, under a RelativeLayout root. Whichever inflate overload is
 * used, bind does the lookups. It either returns a full instance or throws naming the first id it
 * could not find.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView;

public final class ItemAddTextColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final GallerySquareImageView imageView;

  @NonNull
  public final GallerySquareImageView ivSelect;

  private ItemAddTextColorBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvContainer, @NonNull GallerySquareImageView imageView,
      @NonNull GallerySquareImageView ivSelect) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.imageView = imageView;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with a null parent, so the root's layout_ attributes are not applied
    // until it is added to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_text_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTextColorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // cvContainer is checked first, so a layout lacking both the card and ivSelect reports
      // cvContainer.
      id = R.id.cvContainer;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      GallerySquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      GallerySquareImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null views. The root cast assumes
      // item_add_text_color has a RelativeLayout root.
      return new ItemAddTextColorBinding((RelativeLayout) rootView, cvContainer, imageView,
          ivSelect);
    }
    // The resources come from the view, so the name is resolved with that view's resources. An id
    // they do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
