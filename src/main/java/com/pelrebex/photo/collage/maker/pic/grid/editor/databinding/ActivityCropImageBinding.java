/*
 * Gives typed access to the six views of the activity_crop_image layout, with a RelativeLayout as
 * root. inflate builds the tree and passes its root to bind. bind looks up cropImageView and five
 * image views in a fixed order and passes them to the private constructor. If any lookup fails,
 * bind throws and names the missing ID.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.cropper.CropImageView;

@SuppressWarnings("ALL")
public final class ActivityCropImageBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed view to RelativeLayout, so the layout must
     * have one at its top.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivDone;

    @NonNull
    public final AppCompatImageView ivFlip;

    @NonNull
    public final AppCompatImageView ivRotate;

    @NonNull
    public final AppCompatImageView ivStatusBar;

    /**
     * Private, so bind is the single source of instances, and every reference given here has
     * already been checked for null.
     */
    private ActivityCropImageBinding(@NonNull RelativeLayout rootView,
            @NonNull CropImageView cropImageView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivDone, @NonNull AppCompatImageView ivFlip,
            @NonNull AppCompatImageView ivRotate, @NonNull AppCompatImageView ivStatusBar) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.ivFlip = ivFlip;
        this.ivRotate = ivRotate;
        this.ivStatusBar = ivStatusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, is used only to size the root's layout parameters. The root is
        // added by hand below so that bind works on the layout's own root.
        View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so on a break it still holds the ID that was not found. If
        // ivFlip is the first absent view, the later ivRotate and ivStatusBar searches never run.
        missingId: {
            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDone;
            AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.ivFlip;
            AppCompatImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivFlip == null) {
                break missingId;
            }

            id = R.id.ivRotate;
            AppCompatImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivRotate == null) {
                break missingId;
            }

            id = R.id.ivStatusBar;
            AppCompatImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusBar == null) {
                break missingId;
            }

            // Runs only after all six lookups returned views. A root of another type makes this
            // cast throw ClassCastException.
            return new ActivityCropImageBinding((RelativeLayout) rootView, cropImageView, ivBack,
                    ivDone, ivFlip, ivRotate, ivStatusBar
            );
        }
        // Converts the failing ID into its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
