/*
 * Gives typed access to the dashboard layout: a LinearLayout root holding a sync button and
 * fourteen text views. Either inflate overload builds the layout and forwards its root to bind.
 * bind resolves each child by ID in a fixed order and constructs the binding only after all
 * fifteen lookups succeed. Callers therefore get either a fully populated object or a
 * NullPointerException naming the first absent ID, and they reach the top view through getRoot.
 */
package com.talterex.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talterex.tv.R;

public final class ActivityTvDashboardBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it typed as LinearLayout, narrowing the ViewBinding
   * return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSync;

  @NonNull
  public final TextView tvCollectionDate;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEmiAmount;

  @NonNull
  public final TextView tvFcmStatus;

  @NonNull
  public final TextView tvFinancePartner;

  @NonNull
  public final TextView tvInstallments;

  @NonNull
  public final TextView tvLastSync;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvRemainingInstallments;

  @NonNull
  public final TextView tvRetailerPhone;

  @NonNull
  public final TextView tvStatusBadge;

  private ActivityTvDashboardBinding(@NonNull LinearLayout rootView, @NonNull Button btnSync,
      @NonNull TextView tvCollectionDate, @NonNull TextView tvCustomerId,
      @NonNull TextView tvCustomerName, @NonNull TextView tvDeviceName,
      @NonNull TextView tvEmiAmount, @NonNull TextView tvFcmStatus,
      @NonNull TextView tvFinancePartner, @NonNull TextView tvInstallments,
      @NonNull TextView tvLastSync, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvRemainingInstallments,
      @NonNull TextView tvRetailerPhone, @NonNull TextView tvStatusBadge) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.tvCollectionDate = tvCollectionDate;
    this.tvCustomerId = tvCustomerId;
    this.tvCustomerName = tvCustomerName;
    this.tvDeviceName = tvDeviceName;
    this.tvEmiAmount = tvEmiAmount;
    this.tvFcmStatus = tvFcmStatus;
    this.tvFinancePartner = tvFinancePartner;
    this.tvInstallments = tvInstallments;
    this.tvLastSync = tvLastSync;
    this.tvLoanAmount = tvLoanAmount;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvRemainingInstallments = tvRemainingInstallments;
    this.tvRetailerPhone = tvRetailerPhone;
    this.tvStatusBadge = tvStatusBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the parent shape the root's layout params while
    // inflate still returns the root itself. Attachment, if asked for, happens next through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tv_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTvDashboardBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Each step stores the ID before the lookup, so after a break id names exactly the view that
    // was missing. For example, with btnSync and tvCollectionDate found but tvCustomerId absent,
    // the message reports tvCustomerId and the other twelve views are not searched.
    missingId: {
      id = R.id.btnSync;
      // findChildViewById returns null rather than throwing when nothing matches, which is what
      // each break tests.
      Button btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.tvCollectionDate;
      TextView tvCollectionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionDate == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEmiAmount;
      TextView tvEmiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmiAmount == null) {
        break missingId;
      }

      id = R.id.tvFcmStatus;
      TextView tvFcmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFcmStatus == null) {
        break missingId;
      }

      id = R.id.tvFinancePartner;
      TextView tvFinancePartner = ViewBindings.findChildViewById(rootView, id);
      if (tvFinancePartner == null) {
        break missingId;
      }

      id = R.id.tvInstallments;
      TextView tvInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallments == null) {
        break missingId;
      }

      id = R.id.tvLastSync;
      TextView tvLastSync = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSync == null) {
        break missingId;
      }

      id = R.id.tvLoanAmount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvRemainingInstallments;
      TextView tvRemainingInstallments = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingInstallments == null) {
        break missingId;
      }

      id = R.id.tvRetailerPhone;
      TextView tvRetailerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerPhone == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found; the cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityTvDashboardBinding((LinearLayout) rootView, btnSync, tvCollectionDate,
          tvCustomerId, tvCustomerName, tvDeviceName, tvEmiAmount, tvFcmStatus, tvFinancePartner,
          tvInstallments, tvLastSync, tvLoanAmount, tvOnlineStatus, tvRemainingInstallments,
          tvRetailerPhone, tvStatusBadge);
    }
    // Reached only through a break; getResourceName converts the numeric ID into its resource name
    // so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
