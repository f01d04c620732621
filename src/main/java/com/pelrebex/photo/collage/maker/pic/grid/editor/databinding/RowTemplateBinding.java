/*
 * Binds the row_template layout, whose root is a LinearLayout holding a RecyclerView and a text
 * view. The inflate overloads inflate it and pass the root to bind, which finds both children by
 * id and throws with the resource name of the first one absent. The private constructor runs only
 * after both are found, so the public fields are never null.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class RowTemplateBinding implements ViewBinding {
  /**
   * Unlike the popup bindings, the root here is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recTemplate;

  @NonNull
  public final AppCompatTextView txtEmptyData;

  private RowTemplateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recTemplate,
      @NonNull AppCompatTextView txtEmptyData) {
    this.rootView = rootView;
    this.recTemplate = recTemplate;
    this.txtEmptyData = txtEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the LinearLayout root rather than the parent, which bind casts
    // below.
    View root = inflater.inflate(R.layout.row_template, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTemplateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // recTemplate is checked first, so if both children are missing the error names recTemplate.
    missingId: {
      id = R.id.recTemplate;
      RecyclerView recTemplate = ViewBindings.findChildViewById(rootView, id);
      if (recTemplate == null) {
        break missingId;
      }

      id = R.id.txtEmptyData;
      AppCompatTextView txtEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RowTemplateBinding((LinearLayout) rootView, recTemplate, txtEmptyData);
    }
    // Reached only via break, with id on the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
