/*
 * Gives typed access to the splash layout's views: a ConstraintLayout root with a divider, a logo
 * image, a progress bar and three text views. Each inflate overload builds the layout and passes
 * its root to bind. bind finds every child by ID and only then calls the private constructor, so
 * all public fields of a returned object are non-null. A missing child ends in a
 * NullPointerException naming that ID.
 */
package com.talterex.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterex.tv.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressSplash;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvEdition;

  @NonNull
  public final TextView tvTagline;

  /**
   * Private, so bind is the only path to an instance, and the non-null fields rest on its checks.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressSplash, @NonNull TextView tvAppName,
      @NonNull TextView tvEdition, @NonNull TextView tvTagline) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLogo = ivLogo;
    this.progressSplash = progressSplash;
    this.tvAppName = tvAppName;
    this.tvEdition = tvEdition;
    this.tvTagline = tvTagline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind requires. addView then attaches it by hand, so passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Checks run in field order, so with divider found and ivLogo absent, id is left at
    // R.id.ivLogo and the later views are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressSplash;
      ProgressBar progressSplash = ViewBindings.findChildViewById(rootView, id);
      if (progressSplash == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvEdition;
      TextView tvEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvEdition == null) {
        break missingId;
      }

      id = R.id.tvTagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, divider, ivLogo,
          progressSplash, tvAppName, tvEdition, tvTagline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
