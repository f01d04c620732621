/*
 * Holds typed references to the views of the activity_create_frame layout so callers reach them
 * through fields instead of repeated ID lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind finds twenty child views by ID, wraps the
 * layProgress view in its own LayoutProgressBinding, and hands everything to the private
 * constructor. Because the constructor is private, bind is the only path that creates an instance,
 * and it either fills every field or throws.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrebex.photo.collage.maker.pic.grid.editor.R;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.BottomAppCompatImageView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.shape.ShapeOfView;
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.zoomage.ZoomageView;

@SuppressWarnings("ALL")
public final class ActivityCreateFrameBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot. bind casts the view it receives to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final BottomAppCompatImageView imgColor;

    @NonNull
    public final BottomAppCompatImageView imgFrame;

    @NonNull
    public final AppCompatImageView imgOverlay;

    @NonNull
    public final ZoomageView imgTemplate;

    @NonNull
    public final AppCompatImageView ivStatusBar;

    /**
     * Holds a nested binding for the included layProgress layout rather than the view itself, so
     * that layout's children are reached through this object.
     */
    @NonNull
    public final LayoutProgressBinding layProgress;

    @NonNull
    public final LinearLayout leyColor;

    @NonNull
    public final FrameLayout leyContainer;

    @NonNull
    public final LinearLayout leyFrames;

    @NonNull
    public final RecyclerView recColors;

    @NonNull
    public final RecyclerView recFrames;

    @NonNull
    public final RelativeLayout relCreateOptions;

    @NonNull
    public final LinearLayout relMainBottom;

    @NonNull
    public final ShapeOfView shapeView;

    @NonNull
    public final AppCompatTextView tvColor;

    @NonNull
    public final AppCompatTextView tvFrame;

    @NonNull
    public final AppCompatTextView tvSave;

    /**
     * Called only from bind, which has already rejected every null lookup, so the stored
     * references need no further checks here.
     */
    private ActivityCreateFrameBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
            @NonNull AppCompatImageView imgBack, @NonNull BottomAppCompatImageView imgColor,
            @NonNull BottomAppCompatImageView imgFrame, @NonNull AppCompatImageView imgOverlay,
            @NonNull ZoomageView imgTemplate, @NonNull AppCompatImageView ivStatusBar,
            @NonNull LayoutProgressBinding layProgress, @NonNull LinearLayout leyColor,
            @NonNull FrameLayout leyContainer, @NonNull LinearLayout leyFrames,
            @NonNull RecyclerView recColors, @NonNull RecyclerView recFrames,
            @NonNull RelativeLayout relCreateOptions, @NonNull LinearLayout relMainBottom,
            @NonNull ShapeOfView shapeView, @NonNull AppCompatTextView tvColor,
            @NonNull AppCompatTextView tvFrame, @NonNull AppCompatTextView tvSave) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.constraintLayout = constraintLayout;
        this.imgBack = imgBack;
        this.imgColor = imgColor;
        this.imgFrame = imgFrame;
        this.imgOverlay = imgOverlay;
        this.imgTemplate = imgTemplate;
        this.ivStatusBar = ivStatusBar;
        this.layProgress = layProgress;
        this.leyColor = leyColor;
        this.leyContainer = leyContainer;
        this.leyFrames = leyFrames;
        this.recColors = recColors;
        this.recFrames = recFrames;
        this.relCreateOptions = relCreateOptions;
        this.relMainBottom = relMainBottom;
        this.shapeView = shapeView;
        this.tvColor = tvColor;
        this.tvFrame = tvFrame;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent-derived layout
        // parameters until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, so the returned view is the layout's own root and
        // not the parent. A given parent still supplies the layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_create_frame, parent, false);
        // Attaching happens by hand after inflation so that bind still receives the layout's root.
        // Passing true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateFrameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, so breaking out of this labeled block
        // leaves id naming the first view not found. If imgBack and tvSave were both absent, the
        // steps stop at imgBack, and the error names imgBack.
        missingId: {
            id = R.id.appBarLayout;
            // Searches the descendants of rootView, not rootView itself, and yields null when none
            // carries the ID.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgColor;
            BottomAppCompatImageView imgColor = ViewBindings.findChildViewById(rootView, id);
            if (imgColor == null) {
                break missingId;
            }

            id = R.id.imgFrame;
            BottomAppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgFrame == null) {
                break missingId;
            }

            id = R.id.imgOverlay;
            AppCompatImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imgOverlay == null) {
                break missingId;
            }

            id = R.id.imgTemplate;
            ZoomageView imgTemplate = ViewBindings.findChildViewById(rootView, id);
            if (imgTemplate == null) {
                break missingId;
            }

            id = R.id.ivStatusBar;
            AppCompatImageView ivStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (ivStatusBar == null) {
                break missingId;
            }

            id = R.id.layProgress;
            // Looked up as a plain View because it is the root of an included layout. It is
            // wrapped below in its own binding before the next lookup runs.
            View layProgress = ViewBindings.findChildViewById(rootView, id);
            if (layProgress == null) {
                break missingId;
            }
            LayoutProgressBinding binding_layProgress = LayoutProgressBinding.bind(layProgress);

            id = R.id.leyColor;
            LinearLayout leyColor = ViewBindings.findChildViewById(rootView, id);
            if (leyColor == null) {
                break missingId;
            }

            id = R.id.leyContainer;
            FrameLayout leyContainer = ViewBindings.findChildViewById(rootView, id);
            if (leyContainer == null) {
                break missingId;
            }

            id = R.id.leyFrames;
            LinearLayout leyFrames = ViewBindings.findChildViewById(rootView, id);
            if (leyFrames == null) {
                break missingId;
            }

            id = R.id.recColors;
            RecyclerView recColors = ViewBindings.findChildViewById(rootView, id);
            if (recColors == null) {
                break missingId;
            }

            id = R.id.recFrames;
            RecyclerView recFrames = ViewBindings.findChildViewById(rootView, id);
            if (recFrames == null) {
                break missingId;
            }

            id = R.id.relCreateOptions;
            RelativeLayout relCreateOptions = ViewBindings.findChildViewById(rootView, id);
            if (relCreateOptions == null) {
                break missingId;
            }

            id = R.id.relMainBottom;
            LinearLayout relMainBottom = ViewBindings.findChildViewById(rootView, id);
            if (relMainBottom == null) {
                break missingId;
            }

            id = R.id.shapeView;
            ShapeOfView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingId;
            }

            id = R.id.tvColor;
            AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tvFrame;
            AppCompatTextView tvFrame = ViewBindings.findChildViewById(rootView, id);
            if (tvFrame == null) {
                break missingId;
            }

            id = R.id.tvSave;
            AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast throws ClassCastException
            // if the view passed in is not a LinearLayout.
            return new ActivityCreateFrameBinding((LinearLayout) rootView, appBarLayout,
                    constraintLayout, imgBack, imgColor, imgFrame, imgOverlay, imgTemplate,
                    ivStatusBar, binding_layProgress, leyColor, leyContainer, leyFrames, recColors,
                    recFrames, relCreateOptions, relMainBottom, shapeView, tvColor, tvFrame, tvSave
            );
        }
        // Turns the numeric ID left by the failed step into its resource name, so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at once instead of returning a partly filled binding, so no caller ever sees a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
