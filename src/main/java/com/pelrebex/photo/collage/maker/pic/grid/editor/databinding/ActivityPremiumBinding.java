/*
 * Wraps the activity_premium layout so code can reach its root RelativeLayout and thirteen child
 * views through typed public final fields instead of repeated id lookups. The two inflate
 * overloads build the view tree and hand it to bind, and bind also accepts a tree inflated
 * elsewhere. bind searches for each id, casts the result, and calls the private constructor only
 * after every lookup has succeeded. So every field of a constructed instance refers to a found
 * view, and getRoot returns the same view that was bound.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityPremiumBinding implements ViewBinding
{
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivLifetimeCheck;
    @NonNull
    public final AppCompatImageView ivMonthCheck;
    @NonNull
    public final AppCompatImageView ivYearCheck;
    @NonNull
    public final RelativeLayout rlContinue;
    @NonNull
    public final RelativeLayout rlLifetime;
    @NonNull
    public final RelativeLayout rlMonth;
    @NonNull
    public final RelativeLayout rlYear;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView tvBottom;
    @NonNull
    public final TextView tvLifetimePrice;
    @NonNull
    public final TextView tvMonthPrice;
    @NonNull
    public final TextView tvYearPrice;
    /**
     * Kept private and reachable only through getRoot; it is the very view passed to bind, so
     * every child field was found beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;
    
    /**
     * Private so bind is the only way in; it stores the references exactly as received and checks
     * nothing, because bind has already rejected every missing view.
     */
    private ActivityPremiumBinding(@NonNull final RelativeLayout rootView, @NonNull final AppCompatImageView ivBack, @NonNull final AppCompatImageView ivLifetimeCheck, @NonNull final AppCompatImageView ivMonthCheck, @NonNull final AppCompatImageView ivYearCheck, @NonNull final RelativeLayout rlContinue, @NonNull final RelativeLayout rlLifetime, @NonNull final RelativeLayout rlMonth, @NonNull final RelativeLayout rlYear, @NonNull final Toolbar toolbar, @NonNull final AppCompatTextView tvBottom, @NonNull final TextView tvLifetimePrice, @NonNull final TextView tvMonthPrice, @NonNull final TextView tvYearPrice) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLifetimeCheck = ivLifetimeCheck;
        this.ivMonthCheck = ivMonthCheck;
        this.ivYearCheck = ivYearCheck;
        this.rlContinue = rlContinue;
        this.rlLifetime = rlLifetime;
        this.rlMonth = rlMonth;
        this.rlYear = rlYear;
        this.toolbar = toolbar;
        this.tvBottom = tvBottom;
        this.tvLifetimePrice = tvLifetimePrice;
        this.tvMonthPrice = tvMonthPrice;
        this.tvYearPrice = tvYearPrice;
    }
    
    @NonNull
    public static ActivityPremiumBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, reported if it is missing
        int id;
        // Lookups run in a fixed order and stop at the first null, and each call assigns id before
        // searching, so when control reaches the throw, id names the failing lookup rather than a
        // later one. A view that exists under an id but has another class fails the cast with
        // ClassCastException instead.
        final AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivBack);
        if (appCompatImageView != null) {
            final AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivLifetimeCheck);
            if (appCompatImageView2 != null) {
                final AppCompatImageView appCompatImageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivMonthCheck);
                if (appCompatImageView3 != null) {
                    final AppCompatImageView appCompatImageView4 = (AppCompatImageView)ViewBindings.findChildViewById(view, id = R.id.ivYearCheck);
                    if (appCompatImageView4 != null) {
                        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id = R.id.rlContinue);
                        if (relativeLayout != null) {
                            final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, id = R.id.rlLifetime);
                            if (relativeLayout2 != null) {
                                final RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(view, id = R.id.rlMonth);
                                if (relativeLayout3 != null) {
                                    final RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(view, id = R.id.rlYear);
                                    if (relativeLayout4 != null) {
                                        final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id = R.id.toolbar);
                                        if (toolbar != null) {
                                            final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id = R.id.tvBottom);
                                            if (appCompatTextView != null) {
                                                final TextView textView = (TextView)ViewBindings.findChildViewById(view, id = R.id.tvLifetimePrice);
                                                if (textView != null) {
                                                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id = R.id.tvMonthPrice);
                                                    if (textView2 != null) {
                                                        final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, id = R.id.tvYearPrice);
                                                        if (textView3 != null) {
                                                            // The root itself is cast only here, after all
                                                            // thirteen children were found, so a bound view that
                                                            // is not a RelativeLayout fails late with
                                                            // ClassCastException.
                                                            return new ActivityPremiumBinding((RelativeLayout)view, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, toolbar, appCompatTextView, textView, textView2, textView3);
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
        // Reached by falling out of the nested ifs when a lookup returned null; for example, if
        // the tree has ivBack through rlLifetime but no rlMonth, that lookup yields null, rlYear
        // and later ids are never searched, and the message ends with the resource name of
        // R.id.rlMonth.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so the returned root has no parent and no layout
        // params from a container, and the caller must add it to a hierarchy.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        // The framework call is always told not to attach, so it returns the layout's own root
        // rather than viewGroup, which it would return when attaching, and bind then searches the
        // right view; a non-null viewGroup still supplies layout params.
        final View inflate = layoutInflater.inflate(R.layout.activity_premium, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and that path needs a non-null viewGroup or
            // this call throws NullPointerException.
            viewGroup.addView(inflate);
        }
        // bind runs on the inflated root whether or not it was attached, so both paths get the
        // same checks.
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
