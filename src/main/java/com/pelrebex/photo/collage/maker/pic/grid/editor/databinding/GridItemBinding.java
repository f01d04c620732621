/*
 * Gives typed access to the five child views of the grid_item layout plus its RelativeLayout root.
 * Inflating goes through bind, which finds each child by id and builds the instance only when all
 * five exist. Otherwise it throws with the name of the first id it could not find.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib.GallerySquareImageView;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gridItemTextContainer;

  /**
   * GallerySquareImageView comes from this app's gallerylib package. bind assigns whatever view
   * carries the imageView id to this type, so a view of another class under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final GallerySquareImageView imageView;

  @NonNull
  public final AppCompatTextView textViewCount;

  @NonNull
  public final AppCompatTextView textViewPath;

  @NonNull
  public final AppCompatTextView textViewSelectedItemCount;

  private GridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gridItemTextContainer, @NonNull GallerySquareImageView imageView,
      @NonNull AppCompatTextView textViewCount, @NonNull AppCompatTextView textViewPath,
      @NonNull AppCompatTextView textViewSelectedItemCount) {
    this.rootView = rootView;
    this.gridItemTextContainer = gridItemTextContainer;
    this.imageView = imageView;
    this.textViewCount = textViewCount;
    this.textViewPath = textViewPath;
    this.textViewSelectedItemCount = textViewSelectedItemCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it without attaching.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.grid_item_text_container;
      LinearLayout gridItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridItemTextContainer == null) {
        break missingId;
      }

      // The imageView id also appears in other item layouts here, but findChildViewById searches
      // only below the given rootView.
      id = R.id.imageView;
      GallerySquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewCount;
      AppCompatTextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.textView_path;
      AppCompatTextView textViewPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewPath == null) {
        break missingId;
      }

      id = R.id.textViewSelectedItemCount;
      AppCompatTextView textViewSelectedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedItemCount == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException if a view from a layout
      // with another root type is passed in.
      return new GridItemBinding((RelativeLayout) rootView, gridItemTextContainer, imageView,
          textViewCount, textViewPath, textViewSelectedItemCount);
    }
    // For example, a row missing textView_path reports a name ending in id/textView_path, since id
    // was set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
