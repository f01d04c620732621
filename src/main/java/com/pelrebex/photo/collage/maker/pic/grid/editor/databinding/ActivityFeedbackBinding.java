/*
 * Exposes the four views of the activity_feedback layout: two EditText fields, a back image and a
 * send text view, under a RelativeLayout root. inflate builds the layout and passes its root to
 * bind. bind finds each view by ID in a fixed order, then calls the private constructor. Any
 * missing view ends bind with an exception naming that ID, so no instance with a null field is
 * ever returned.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

@SuppressWarnings("ALL")
public final class ActivityFeedbackBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It must be a RelativeLayout, because bind casts to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etMsg;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvSend;

    /**
     * Reachable only from bind, after each of the four views has been found.
     */
    private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText etEmail,
            @NonNull EditText etMsg, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatTextView tvSend) {
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etMsg = etMsg;
        this.ivBack = ivBack;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the result is the layout's own root. A non-null
        // parent only shapes its layout parameters.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        // Adding the root manually needs a non-null parent. A true flag with null fails on this
        // call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each search first records its ID in id, so after a break, id tells which view is absent.
        // If etMsg is missing, ivBack and tvSend are not searched, and the message names etMsg.
        missingId: {
            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etMsg;
            EditText etMsg = ViewBindings.findChildViewById(rootView, id);
            if (etMsg == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvSend;
            AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. Casting a root that is not a
            // RelativeLayout throws ClassCastException.
            return new ActivityFeedbackBinding((RelativeLayout) rootView, etEmail, etMsg, ivBack,
                    tvSend);
        }
        // Maps the failing numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
