/*
 * Gives typed access to the setup layout: a LinearLayout root with three buttons, two text views,
 * two status images, a progress bar and a progress text view. inflate builds the layout, and bind
 * fetches the nine children by ID in order. The private constructor stores them only once every
 * lookup has returned a view. A missing child stops binding with a NullPointerException naming its
 * ID, so no returned instance has a null field.
 */
package com.talterex.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterex.tv.R;

public final class ActivityTvSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnEnableAccessibility;

  @NonNull
  public final Button btnGrantOverlay;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass of it for the
   * lookup's cast to pass.
   */
  @NonNull
  public final TextView chipAccessibility;

  @NonNull
  public final TextView chipOverlay;

  @NonNull
  public final ImageView ivAccessibilityStatus;

  @NonNull
  public final ImageView ivOverlayStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Called only from bind, once all nine views are known to exist.
   */
  private ActivityTvSetupBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnEnableAccessibility, @NonNull Button btnGrantOverlay,
      @NonNull TextView chipAccessibility, @NonNull TextView chipOverlay,
      @NonNull ImageView ivAccessibilityStatus, @NonNull ImageView ivOverlayStatus,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnEnableAccessibility = btnEnableAccessibility;
    this.btnGrantOverlay = btnGrantOverlay;
    this.chipAccessibility = chipAccessibility;
    this.chipOverlay = chipOverlay;
    this.ivAccessibilityStatus = ivAccessibilityStatus;
    this.ivOverlayStatus = ivOverlayStatus;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the layout root itself; the optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvSetupBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // With btnContinue found and btnEnableAccessibility missing, id is left at
    // R.id.btnEnableAccessibility and the seven later lookups are skipped.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnEnableAccessibility;
      Button btnEnableAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableAccessibility == null) {
        break missingId;
      }

      id = R.id.btnGrantOverlay;
      Button btnGrantOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantOverlay == null) {
        break missingId;
      }

      id = R.id.chipAccessibility;
      TextView chipAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (chipAccessibility == null) {
        break missingId;
      }

      id = R.id.chipOverlay;
      TextView chipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chipOverlay == null) {
        break missingId;
      }

      id = R.id.ivAccessibilityStatus;
      ImageView ivAccessibilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessibilityStatus == null) {
        break missingId;
      }

      id = R.id.ivOverlayStatus;
      ImageView ivOverlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOverlayStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityTvSetupBinding((LinearLayout) rootView, btnContinue,
          btnEnableAccessibility, btnGrantOverlay, chipAccessibility, chipOverlay,
          ivAccessibilityStatus, ivOverlayStatus, progressBar, tvProgress);
    }
    // getResourceName turns the failing numeric ID back into a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
