/*
 * Gives typed access to the registration layout: a LinearLayout root with three buttons, four
 * Material TextInputEditText fields, a progress bar and five text views. inflate builds the layout
 * and hands its root to bind. bind looks up all thirteen children by ID in declaration order and
 * builds the object through the private constructor only when none is missing. The result is
 * either a binding whose public fields are all non-null or a NullPointerException that names the
 * first missing ID.
 */
package com.talterex.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.talterex.tv.R;

public final class ActivityTvRegistrationBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final Button btnSelectDate;

  @NonNull
  public final Button btnSelectInstallment;

  @NonNull
  public final TextInputEditText etEmiAmount;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etRetailerCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDateError;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInstallmentError;

  @NonNull
  public final TextView tvKeyType;

  /**
   * Reachable only from bind, so each field here has already passed a null check.
   */
  private ActivityTvRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActivate, @NonNull Button btnSelectDate,
      @NonNull Button btnSelectInstallment, @NonNull TextInputEditText etEmiAmount,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etRetailerCode, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDateError, @NonNull TextView tvDeviceId, @NonNull TextView tvError,
      @NonNull TextView tvInstallmentError, @NonNull TextView tvKeyType) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnSelectDate = btnSelectDate;
    this.btnSelectInstallment = btnSelectInstallment;
    this.etEmiAmount = etEmiAmount;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRetailerCode = etRetailerCode;
    this.progressBar = progressBar;
    this.tvDateError = tvDateError;
    this.tvDeviceId = tvDeviceId;
    this.tvError = tvError;
    this.tvInstallmentError = tvInstallmentError;
    this.tvKeyType = tvKeyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root instead of parent. A true
    // attachToParent then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.activity_tv_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvRegistrationBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // The order of lookups decides which ID is reported. If btnActivate, btnSelectDate and
    // btnSelectInstallment exist but etEmiAmount is absent, id stays at R.id.etEmiAmount and the
    // remaining nine children are never checked.
    missingId: {
      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      Button btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSelectInstallment;
      Button btnSelectInstallment = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInstallment == null) {
        break missingId;
      }

      id = R.id.etEmiAmount;
      // The generic lookup takes its type from the variable, so a view with this ID but of another
      // class fails with ClassCastException here rather than producing null.
      TextInputEditText etEmiAmount = ViewBindings.findChildViewById(rootView, id);
      if (etEmiAmount == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etRetailerCode;
      TextInputEditText etRetailerCode = ViewBindings.findChildViewById(rootView, id);
      if (etRetailerCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDateError;
      TextView tvDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvDateError == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInstallmentError;
      TextView tvInstallmentError = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentError == null) {
        break missingId;
      }

      id = R.id.tvKeyType;
      TextView tvKeyType = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyType == null) {
        break missingId;
      }

      // All thirteen lookups succeeded here; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityTvRegistrationBinding((LinearLayout) rootView, btnActivate,
          btnSelectDate, btnSelectInstallment, etEmiAmount, etName, etPhone, etRetailerCode,
          progressBar, tvDateError, tvDeviceId, tvError, tvInstallmentError, tvKeyType);
    }
    // id still holds the ID that failed, which getResourceName turns into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
