/*
 * Gives typed access to the activity_language layout: a back image, a RecyclerView, an apply
 * container and its text, under a RelativeLayout root. inflate creates the tree and hands its root
 * to bind. bind locates the four views in order and builds the instance through the private
 * constructor. If any view is missing, bind throws and names that ID instead of returning an
 * incomplete binding.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

@SuppressWarnings("ALL")
public final class ActivityLanguageBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast to RelativeLayout in bind, so the layout's top element must
     * be that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rcLanguage;

    @NonNull
    public final RelativeLayout rlApply;

    @NonNull
    public final AppCompatTextView tvApply;

    /**
     * Private, so instances come only from bind, which passes views already checked for null.
     */
    private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rcLanguage,
            @NonNull RelativeLayout rlApply, @NonNull AppCompatTextView tvApply) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rcLanguage = rcLanguage;
        this.rlApply = rlApply;
        this.tvApply = tvApply;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root stays unattached and lacks container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root. The parent, when
        // given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        // A true flag must come with a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The assignment to id comes before each lookup, so a break leaves the failing ID in id.
        // If rlApply is absent, tvApply is never searched, and the error names rlApply.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rcLanguage;
            RecyclerView rcLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rcLanguage == null) {
                break missingId;
            }

            id = R.id.rlApply;
            RelativeLayout rlApply = ViewBindings.findChildViewById(rootView, id);
            if (rlApply == null) {
                break missingId;
            }

            id = R.id.tvApply;
            AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            // Reached only when all four views exist. A root that is not a RelativeLayout makes
            // this cast throw.
            return new ActivityLanguageBinding((RelativeLayout) rootView, ivBack, rcLanguage,
                    rlApply, tvApply);
        }
        // Resolves the failing ID to its resource name so the thrown message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
