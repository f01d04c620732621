/*
 * Binds the three views of the activity_faq layout, under a ConstraintLayout root, to final
 * fields. inflate creates the tree and defers to bind. bind finds ivBack, ivStatusBar and rcFaq in
 * that order and builds the instance through the private constructor, or throws with the name of
 * the first ID it cannot find.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

@SuppressWarnings("ALL")
public final class ActivityFaqBinding implements ViewBinding {
    /**
     * Root of the layout. bind requires it to be a ConstraintLayout and casts to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivStatusBar;

    @NonNull
    public final RecyclerView rcFaq;

    private ActivityFaqBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivStatusBar,
            @NonNull RecyclerView rcFaq) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivStatusBar = ivStatusBar;
        this.rcFaq = rcFaq;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is neither attached nor given container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view as the layout root that bind expects, even
        // when a parent is passed for its layout parameters.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        // A null parent with attachToParent true throws a NullPointerException on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFaqBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Because id is reassigned before every lookup, a break leaves it naming the view that was
        // missing. With ivStatusBar absent, rcFaq is never searched.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivStatusBar;
            AppCompatImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusBar == null) {
                break missingId;
            }

            id = R.id.rcFaq;
            RecyclerView rcFaq = ViewBindings.findChildViewById(rootView, id);
            if (rcFaq == null) {
                break missingId;
            }

            // Only reached when all three views exist. The cast fails if the root is not a
            // ConstraintLayout.
            return new ActivityFaqBinding((ConstraintLayout) rootView, ivBack, ivStatusBar, rcFaq);
        }
        // Looks up the readable name of the failing ID so the exception identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
