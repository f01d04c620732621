/*
 * Wraps the activity_save_path layout, giving typed access to its root RelativeLayout and three
 * children: an image view, a LinearLayout and a RecyclerView. Either inflate overload ends in
 * bind, which finds and casts the three ids in order and calls the private constructor only when
 * all were present. getRoot returns the view that was bound.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ActivitySavePathBinding implements ViewBinding
{
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final LinearLayout llNewFolder;
    @NonNull
    public final RecyclerView rcFolder;
    @NonNull
    private final RelativeLayout rootView;
    
    private ActivitySavePathBinding(@NonNull final RelativeLayout rootView, @NonNull final AppCompatImageView ivBack, @NonNull final LinearLayout llNewFolder, @NonNull final RecyclerView rcFolder) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llNewFolder = llNewFolder;
        this.rcFolder = rcFolder;
    }
    
    @NonNull
    public static ActivitySavePathBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int id;
        // Searched in the order ivBack, llNewFolder, rcFolder, with id set before each search, so
        // if only rcFolder is missing the first two succeed and the exception below names
        // R.id.rcFolder.
        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivBack);
        if (appCompatImageView != null) {
            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id = R.id.llNewFolder);
            if (linearLayout != null) {
                final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id = R.id.rcFolder);
                if (recyclerView != null) {
                    // The root cast happens only after the three children are found, and a root of
                    // another class fails here with ClassCastException.
                    return new ActivitySavePathBinding((RelativeLayout)view, appCompatImageView, linearLayout, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static ActivitySavePathBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ActivitySavePathBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Never attaches during inflation, so bind receives the layout root rather than viewGroup;
        // attaching is done separately below and requires a non-null viewGroup.
        final View inflate = layoutInflater.inflate(R.layout.activity_save_path, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
