/*
 * Gives typed access to the views of the activity_order_confirm layout. Both inflate methods build
 * the view tree from that layout and pass its root to bind. bind finds each required view by id,
 * wraps the title bar in its own LayoutTitleBarBinding, and hands everything to the private
 * constructor. Because the constructor is private, every instance comes from bind, so each public
 * field is a view that was actually found in the tree. A missing view stops bind with a
 * NullPointerException rather than giving back a partly filled binding.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind casts whatever root it receives to
   * LinearLayout, so a layout whose top view is another type cannot be bound by this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTotalCheck;

  @NonNull
  public final LinearLayout llTotalCheck;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final MaterialCardView mcvLocation;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTotal;

  /**
   * This is a nested binding rather than a raw view. It is built from the view with id title_bar,
   * and that view's own children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAuthLabel;

  @NonNull
  public final TextView tvInvoiceName;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationPhone;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here; the constructor just stores them.
   */
  private ActivityOrderConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTotalCheck,
      @NonNull LinearLayout llTotalCheck, @NonNull LinearLayout llTotalPrice,
      @NonNull MaterialCardView mcvLocation, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlTotal, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvAuthLabel, @NonNull TextView tvInvoiceName,
      @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationPhone,
      @NonNull TextView tvSubmit, @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalWeight) {
    this.rootView = rootView;
    this.ivTotalCheck = ivTotalCheck;
    this.llTotalCheck = llTotalCheck;
    this.llTotalPrice = llTotalPrice;
    this.mcvLocation = mcvLocation;
    this.rcv = rcv;
    this.rlTotal = rlTotal;
    this.titleBar = titleBar;
    this.tvAuthLabel = tvAuthLabel;
    this.tvInvoiceName = tvInvoiceName;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationPhone = tvLocationPhone;
    this.tvSubmit = tvSubmit;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalWeight = tvTotalWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for, so the root keeps none
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always left false here and done by hand below, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.activity_order_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order. If several views are missing, the message names only the
      // first in this order; for example, it names iv_total_check even when tv_submit is gone too.
      id = R.id.iv_total_check;
      ImageView ivTotalCheck = rootView.findViewById(id);
      if (ivTotalCheck == null) {
        break missingId;
      }

      id = R.id.ll_total_check;
      LinearLayout llTotalCheck = rootView.findViewById(id);
      if (llTotalCheck == null) {
        break missingId;
      }

      id = R.id.ll_total_price;
      LinearLayout llTotalPrice = rootView.findViewById(id);
      if (llTotalPrice == null) {
        break missingId;
      }

      id = R.id.mcv_location;
      MaterialCardView mcvLocation = rootView.findViewById(id);
      if (mcvLocation == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_total;
      RelativeLayout rlTotal = rootView.findViewById(id);
      if (rlTotal == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is fetched as a plain View because it goes to LayoutTitleBarBinding.bind.
      // The null check comes first so the nested bind never receives null.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_auth_label;
      TextView tvAuthLabel = rootView.findViewById(id);
      if (tvAuthLabel == null) {
        break missingId;
      }

      id = R.id.tv_invoice_name;
      TextView tvInvoiceName = rootView.findViewById(id);
      if (tvInvoiceName == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = rootView.findViewById(id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_phone;
      TextView tvLocationPhone = rootView.findViewById(id);
      if (tvLocationPhone == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_weight;
      TextView tvTotalWeight = rootView.findViewById(id);
      if (tvTotalWeight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's top view
      // is a LinearLayout.
      return new ActivityOrderConfirmBinding((LinearLayout) rootView, ivTotalCheck, llTotalCheck,
          llTotalPrice, mcvLocation, rcv, rlTotal, binding_titleBar, tvAuthLabel, tvInvoiceName,
          tvLocationAddress, tvLocationPhone, tvSubmit, tvTotalPrice, tvTotalWeight);
    }
    // Turns the numeric id into its resource name so the message names the view, for example
    // com.garmetro.mall:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout that no longer matches this class is caught at bind time, before
    // any field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
