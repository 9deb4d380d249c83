/*
 * Maps the activity_order_pay layout onto a set of typed fields, so screen code can use those
 * views without calling findViewById itself. inflate creates the view tree and forwards its root
 * to bind. bind looks up twenty-one views by id in a fixed order and turns the title_bar view into
 * a nested LayoutTitleBarBinding. It builds the binding through the private constructor only when
 * every lookup succeeds. Unlike the layouts bound as LinearLayout, this one's top element is
 * treated as a RelativeLayout, both in the root field and in the cast inside bind.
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

public final class ActivityOrderPayBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout. bind casts the incoming root to this type, so it throws
   * ClassCastException if the layout's top element ever changes to another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAmount;

  @NonNull
  public final ImageView ivCash;

  @NonNull
  public final ImageView ivOrderServer;

  @NonNull
  public final ImageView ivServerProduct;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llOrderServer;

  @NonNull
  public final LinearLayout llPriceDetail;

  @NonNull
  public final LinearLayout llServerProduct;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlCash;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlOrderServer;

  /**
   * Wraps the view with id title_bar in its own binding, so that view's children are reached
   * through this field and not from the root.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountPrice;

  @NonNull
  public final TextView tvIknow;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOrderTotalPrice;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvServerPrice;

  @NonNull
  public final TextView tvService;

  /**
   * Called only from bind after all lookups have succeeded. It stores each reference once, and
   * since the fields are final they never change afterwards.
   */
  private ActivityOrderPayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAmount,
      @NonNull ImageView ivCash, @NonNull ImageView ivOrderServer,
      @NonNull ImageView ivServerProduct, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llOrderServer, @NonNull LinearLayout llPriceDetail,
      @NonNull LinearLayout llServerProduct, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlCash, @NonNull RelativeLayout rlOk,
      @NonNull RelativeLayout rlOrderServer, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountPrice, @NonNull TextView tvIknow,
      @NonNull TextView tvNotice, @NonNull TextView tvOrderTotalPrice, @NonNull TextView tvPay,
      @NonNull TextView tvServerPrice, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.ivAmount = ivAmount;
    this.ivCash = ivCash;
    this.ivOrderServer = ivOrderServer;
    this.ivServerProduct = ivServerProduct;
    this.llAmount = llAmount;
    this.llOrderServer = llOrderServer;
    this.llPriceDetail = llPriceDetail;
    this.llServerProduct = llServerProduct;
    this.rcv = rcv;
    this.rlCash = rlCash;
    this.rlOk = rlOk;
    this.rlOrderServer = rlOrderServer;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvAmountPrice = tvAmountPrice;
    this.tvIknow = tvIknow;
    this.tvNotice = tvNotice;
    this.tvOrderTotalPrice = tvOrderTotalPrice;
    this.tvPay = tvPay;
    this.tvServerPrice = tvServerPrice;
    this.tvService = tvService;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The root is returned
    // unattached, and no parent is used to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is never left to the
    // inflater, because it would then return the parent and bind would search from there instead
    // of from the layout's root.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before calling findViewById. When a check fails and the block is left,
      // id still holds the value that was not found; for example, a missing rl_ok leaves id equal
      // to R.id.rl_ok.
      id = R.id.iv_amount;
      ImageView ivAmount = rootView.findViewById(id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.iv_cash;
      ImageView ivCash = rootView.findViewById(id);
      if (ivCash == null) {
        break missingId;
      }

      id = R.id.iv_order_server;
      ImageView ivOrderServer = rootView.findViewById(id);
      if (ivOrderServer == null) {
        break missingId;
      }

      id = R.id.iv_server_product;
      ImageView ivServerProduct = rootView.findViewById(id);
      if (ivServerProduct == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_order_server;
      LinearLayout llOrderServer = rootView.findViewById(id);
      if (llOrderServer == null) {
        break missingId;
      }

      id = R.id.ll_price_detail;
      LinearLayout llPriceDetail = rootView.findViewById(id);
      if (llPriceDetail == null) {
        break missingId;
      }

      id = R.id.ll_server_product;
      LinearLayout llServerProduct = rootView.findViewById(id);
      if (llServerProduct == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_cash;
      RelativeLayout rlCash = rootView.findViewById(id);
      if (rlCash == null) {
        break missingId;
      }

      id = R.id.rl_ok;
      RelativeLayout rlOk = rootView.findViewById(id);
      if (rlOk == null) {
        break missingId;
      }

      id = R.id.rl_order_server;
      RelativeLayout rlOrderServer = rootView.findViewById(id);
      if (rlOrderServer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is read as a plain View and checked for null before
      // LayoutTitleBarBinding.bind runs on it, so the nested bind always gets a real view.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_price;
      TextView tvAmountPrice = rootView.findViewById(id);
      if (tvAmountPrice == null) {
        break missingId;
      }

      id = R.id.tv_iknow;
      TextView tvIknow = rootView.findViewById(id);
      if (tvIknow == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_order_total_price;
      TextView tvOrderTotalPrice = rootView.findViewById(id);
      if (tvOrderTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_server_price;
      TextView tvServerPrice = rootView.findViewById(id);
      if (tvServerPrice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // Reached only after all twenty-one views were found. The root cast to RelativeLayout must
      // match the type the constructor expects.
      return new ActivityOrderPayBinding((RelativeLayout) rootView, ivAmount, ivCash, ivOrderServer,
          ivServerProduct, llAmount, llOrderServer, llPriceDetail, llServerProduct, rcv, rlCash,
          rlOk, rlOrderServer, binding_titleBar, tvAmount, tvAmountPrice, tvIknow, tvNotice,
          tvOrderTotalPrice, tvPay, tvServerPrice, tvService);
    }
    // The id holds the id that was not found. It is turned into a name such as
    // com.garmetro.mall:id/tv_pay so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between this class and the layout surfaces at once, with the resource name of the
    // first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
