/*
 * Wraps the activity_preview layout so code can reach its root RelativeLayout and twenty children
 * through typed public final fields. Nineteen of those fields are views; layProgress instead holds
 * a LayoutProgressBinding built over the child found under R.id.layProgress, so that part of the
 * tree is reached through a nested binding. The inflate overloads create the tree and pass it to
 * bind. bind finds and casts every child in a fixed order, builds the nested binding along the
 * way, and only then calls the private constructor, so a constructed instance never holds a null
 * field. getRoot returns the view that was bound.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrebex.photo.collage.maker.pic.grid.editor.R;

public final class ActivityPreviewBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout clAddView;
    @NonNull
    public final FrameLayout flAdBasePreview;
    @NonNull
    public final FrameLayout flAdView;
    @NonNull
    public final FrameLayout flPhotoAdView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivFacebookShare;
    @NonNull
    public final AppCompatImageView ivHome;
    @NonNull
    public final AppCompatImageView ivInstagramShare;
    @NonNull
    public final AppCompatImageView ivPhotoAd;
    @NonNull
    public final AppCompatImageView ivPreview;
    @NonNull
    public final AppCompatImageView ivShare;
    @NonNull
    public final AppCompatImageView ivSnapchatShare;
    @NonNull
    public final AppCompatImageView ivStatusBar;
    @NonNull
    public final AppCompatImageView ivWhatsappShare;
    /**
     * Holds a binding, not a view: the layProgress view itself is not kept in this class, only the
     * object that LayoutProgressBinding.bind produced from it.
     */
    @NonNull
    public final LayoutProgressBinding layProgress;
    @NonNull
    public final LinearLayout llShareOptions;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvMsg;
    @NonNull
    public final AppCompatTextView tvPath;
    /**
     * Typed as CardView, so bind requires the view under R.id.tvPhotoAd to be a CardView or a
     * subclass; any other class fails the cast with ClassCastException.
     */
    @NonNull
    public final CardView tvPhotoAd;
    /**
     * Private and exposed through getRoot; it is the view given to bind, and every child field was
     * found beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Private so only bind can create an instance; the twenty child references are stored as
     * received, in parameter order, with no checks of their own.
     */
    private ActivityPreviewBinding(@NonNull final RelativeLayout rootView, @NonNull final ConstraintLayout clAddView, @NonNull final FrameLayout flAdBasePreview, @NonNull final FrameLayout flAdView, @NonNull final FrameLayout flPhotoAdView, @NonNull final AppCompatImageView ivBack, @NonNull final AppCompatImageView ivFacebookShare, @NonNull final AppCompatImageView ivHome, @NonNull final AppCompatImageView ivInstagramShare, @NonNull final AppCompatImageView ivPhotoAd, @NonNull final AppCompatImageView ivPreview, @NonNull final AppCompatImageView ivShare, @NonNull final AppCompatImageView ivSnapchatShare, @NonNull final AppCompatImageView ivStatusBar, @NonNull final AppCompatImageView ivWhatsappShare, @NonNull final LayoutProgressBinding layProgress, @NonNull final LinearLayout llShareOptions, @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView tvMsg, @NonNull final AppCompatTextView tvPath, @NonNull final CardView tvPhotoAd) {
        this.rootView = rootView;
        this.clAddView = clAddView;
        this.flAdBasePreview = flAdBasePreview;
        this.flAdView = flAdView;
        this.flPhotoAdView = flPhotoAdView;
        this.ivBack = ivBack;
        this.ivFacebookShare = ivFacebookShare;
        this.ivHome = ivHome;
        this.ivInstagramShare = ivInstagramShare;
        this.ivPhotoAd = ivPhotoAd;
        this.ivPreview = ivPreview;
        this.ivShare = ivShare;
        this.ivSnapchatShare = ivSnapchatShare;
        this.ivStatusBar = ivStatusBar;
        this.ivWhatsappShare = ivWhatsappShare;
        this.layProgress = layProgress;
        this.llShareOptions = llShareOptions;
        this.toolbar = toolbar;
        this.tvMsg = tvMsg;
        this.tvPath = tvPath;
        this.tvPhotoAd = tvPhotoAd;
    }
    
    @NonNull
    public static ActivityPreviewBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int id;
        // Each call sets id before searching, and the chain stops at the first null, so id always
        // names the lookup that failed. The order is fixed, with clAddView searched first and
        // tvPhotoAd last, so if two ids are missing only the earlier one is reported.
        final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id = R.id.clAddView);
        if (constraintLayout != null) {
            final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, id = R.id.flAdBasePreview);
            if (frameLayout != null) {
                final FrameLayout frameLayout2 = (FrameLayout)ViewBindings.findChildViewById(view, id = R.id.flAdView);
                if (frameLayout2 != null) {
                    final FrameLayout frameLayout3 = (FrameLayout)ViewBindings.findChildViewById(view, id = R.id.flPhotoAdView);
                    if (frameLayout3 != null) {
                        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivBack);
                        if (appCompatImageView != null) {
                            final AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivFacebookShare);
                            if (appCompatImageView2 != null) {
                                final AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivHome);
                                if (appCompatImageView3 != null) {
                                    final AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivInstagramShare);
                                    if (appCompatImageView4 != null) {
                                        final AppCompatImageView appCompatImageView5 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivPhotoAd);
                                        if (appCompatImageView5 != null) {
                                            final AppCompatImageView appCompatImageView6 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivPreview);
                                            if (appCompatImageView6 != null) {
                                                final AppCompatImageView appCompatImageView7 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivShare);
                                                if (appCompatImageView7 != null) {
                                                    final AppCompatImageView appCompatImageView8 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivSnapchatShare);
                                                    if (appCompatImageView8 != null) {
                                                        final AppCompatImageView appCompatImageView9 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivStatusBar);
                                                        if (appCompatImageView9 != null) {
                                                            final AppCompatImageView appCompatImageView10 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivWhatsappShare);
                                                            if (appCompatImageView10 != null) {
                                                                // Fetched as a plain View with no cast, because it
                                                                // serves only as the source for the nested binding,
                                                                // so its class is not constrained here.
                                                                final View childViewById = ViewBindings.findChildViewById(view, id = R.id.layProgress);
                                                                if (childViewById != null) {
                                                                    // The nested binding is built before llShareOptions
                                                                    // and later ids are searched, so if this call
                                                                    // throws, those lookups never run and the exception
                                                                    // comes from here rather than from the throw at the
                                                                    // end. Its result is not null-checked and goes to
                                                                    // the constructor as returned.
                                                                    final LayoutProgressBinding bind = LayoutProgressBinding.bind(childViewById);
                                                                    final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, id = R.id.llShareOptions);
                                                                    if (linearLayout != null) {
                                                                        final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id = R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id = R.id.tvMsg);
                                                                            if (appCompatTextView != null) {
                                                                                final AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, id = R.id.tvPath);
                                                                                if (appCompatTextView2 != null) {
                                                                                    // This is the last lookup; reaching the return below
                                                                                    // means all twenty children were found.
                                                                                    final CardView cardView = (CardView)ViewBindings.findChildViewById(view, id = R.id.tvPhotoAd);
                                                                                    if (cardView != null) {
                                                                                        // The root is cast to RelativeLayout only at this
                                                                                        // point, so a tree whose root has another class
                                                                                        // fails after every child lookup has already
                                                                                        // succeeded.
                                                                                        return new ActivityPreviewBinding((RelativeLayout)view, constraintLayout, frameLayout, frameLayout2, frameLayout3, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatImageView10, bind, linearLayout, toolbar, appCompatTextView, appCompatTextView2, cardView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling through the nested ifs when any lookup returned null; for example, if
        // ivHome is absent, clAddView through ivFacebookShare are found, the ivHome search returns
        // null, nothing after it is searched, and the message carries the resource name for
        // R.id.ivHome.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Shorthand for inflating without a parent: the root is left detached, with no layout
        // params from a container, and the caller must add it to a hierarchy.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ActivityPreviewBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // Attach is always false in the framework call, so the result is the layout's own root;
        // passing true would return viewGroup instead and bind would search the wrong view. A
        // non-null viewGroup still supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.activity_preview, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; that path needs viewGroup to be non-null, or
            // this call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        // This is the same bind used for trees inflated elsewhere, so both entry points enforce
        // identical checks.
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the bound root, unchanged for the life of the binding because the field is
        // final.
        return this.rootView;
    }
}
