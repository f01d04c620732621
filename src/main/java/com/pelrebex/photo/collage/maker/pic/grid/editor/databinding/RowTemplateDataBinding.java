/*
 * Holds typed references to the views of the row_template_data layout: a ConstraintLayout root
 * with a card, two image views and a progress bar. Both inflate overloads end in bind, which also
 * wraps a view inflated elsewhere. bind looks up each child by id and builds the binding only when
 * all four are found. The root is exposed both through getRoot and as the ConstraintTemplateData
 * field.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class RowTemplateDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintTemplateData;

  @NonNull
  public final CardView cardTemplateData;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final AppCompatImageView imgTemplateData;

  @NonNull
  public final ProgressBar pbLoad;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private RowTemplateDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintTemplateData, @NonNull CardView cardTemplateData,
      @NonNull AppCompatImageView imgPremium, @NonNull AppCompatImageView imgTemplateData,
      @NonNull ProgressBar pbLoad) {
    this.rootView = rootView;
    this.ConstraintTemplateData = ConstraintTemplateData;
    this.cardTemplateData = cardTemplateData;
    this.imgPremium = imgPremium;
    this.imgTemplateData = imgTemplateData;
    this.pbLoad = pbLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTemplateDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the caller must add getRoot to a view group
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTemplateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. attachToRoot stays false so
    // the call returns the layout's own root rather than the parent, and the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.row_template_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTemplateDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the throw. At that
    // point id holds the first lookup that failed; for example, it holds R.id.imgPremium when that
    // view is absent.
    missingId: {
      id = R.id.cardTemplateData;
      CardView cardTemplateData = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplateData == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      AppCompatImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgTemplateData;
      AppCompatImageView imgTemplateData = ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateData == null) {
        break missingId;
      }

      id = R.id.pbLoad;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbLoad == null) {
        break missingId;
      }

      // The root itself serves as ConstraintTemplateData, so no lookup is made for it.
      ConstraintLayout ConstraintTemplateData = (ConstraintLayout) rootView;

      return new RowTemplateDataBinding((ConstraintLayout) rootView, ConstraintTemplateData,
          cardTemplateData, imgPremium, imgTemplateData, pbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
