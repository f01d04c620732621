/*
 * Gives typed access to the views of the fragment_gallery layout. Both inflate methods end in
 * bind, which can also be called on a root the caller inflated itself. bind resolves eleven child
 * views by id and passes them, with the root, to the private constructor. Each field is final and
 * set once, so an instance holds the full set of views or is not created at all, since a missing
 * child makes bind throw.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to RelativeLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView galleryDeleteAll;

  @NonNull
  public final TextView galleryMax;

  @NonNull
  public final TextView galleryRemoveAll;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCloseRemoveAll;

  @NonNull
  public final LinearLayout layGalleryDeleteAll;

  @NonNull
  public final LinearLayout selectedImageLinear;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvNext;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView galleryDeleteAll, @NonNull TextView galleryMax,
      @NonNull TextView galleryRemoveAll, @NonNull GridView gridView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCloseRemoveAll,
      @NonNull LinearLayout layGalleryDeleteAll, @NonNull LinearLayout selectedImageLinear,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvHeader,
      @NonNull AppCompatTextView tvNext) {
    this.rootView = rootView;
    this.galleryDeleteAll = galleryDeleteAll;
    this.galleryMax = galleryMax;
    this.galleryRemoveAll = galleryRemoveAll;
    this.gridView = gridView;
    this.ivBack = ivBack;
    this.ivCloseRemoveAll = ivCloseRemoveAll;
    this.layGalleryDeleteAll = layGalleryDeleteAll;
    this.selectedImageLinear = selectedImageLinear;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
    this.tvNext = tvNext;
  }

  /**
   * Narrows the ViewBinding result from View to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root element's layout_ attributes, so whoever
    // adds this root to a container supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. Adding is done by hand
    // below, so bind always receives the inflated root and not the parent. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // After a break, id still holds the id that was being tried, which is what the message below
    // reports.
    missingId: {
      // The order of lookups fixes the message. If both gallery_max and toolbar were absent, the
      // break at gallery_max comes first and only it is named.
      id = R.id.gallery_delete_all;
      TextView galleryDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (galleryDeleteAll == null) {
        break missingId;
      }

      id = R.id.gallery_max;
      TextView galleryMax = ViewBindings.findChildViewById(rootView, id);
      if (galleryMax == null) {
        break missingId;
      }

      id = R.id.gallery_remove_all;
      TextView galleryRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (galleryRemoveAll == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseRemoveAll;
      AppCompatImageView ivCloseRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRemoveAll == null) {
        break missingId;
      }

      id = R.id.lay_gallery_delete_all;
      LinearLayout layGalleryDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (layGalleryDeleteAll == null) {
        break missingId;
      }

      id = R.id.selected_image_linear;
      LinearLayout selectedImageLinear = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageLinear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((RelativeLayout) rootView, galleryDeleteAll, galleryMax,
          galleryRemoveAll, gridView, ivBack, ivCloseRemoveAll, layGalleryDeleteAll,
          selectedImageLinear, toolbar, tvHeader, tvNext);
    }
    // getResourceName gives the package:type/name form of the int, for example one ending in
    // id/tvNext when tvNext was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
