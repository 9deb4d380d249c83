/*
 * Binds the activity_order_detail layout to one object holding a typed field for each view the
 * code reads from it. A caller gets an instance either from inflate, which builds the tree from
 * the layout and then binds it, or from bind on a tree that already exists. bind walks a fixed
 * list of ids, checks each lookup, wraps the title bar view in LayoutTitleBarBinding, and only
 * then calls the private constructor. So every field of a returned binding points at a real view.
 * The first id that cannot be found ends the walk with a NullPointerException naming that id.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind assumes the inflated layout's top element is a LinearLayout and
   * casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcvLocation;

  @NonNull
  public final MaterialCardView mcvOrderInfo;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlCompleteTime;

  @NonNull
  public final RelativeLayout rlConfirmTime;

  @NonNull
  public final RelativeLayout rlCreateTime;

  @NonNull
  public final RelativeLayout rlEarnest;

  @NonNull
  public final RelativeLayout rlFinance;

  @NonNull
  public final RelativeLayout rlService;

  /**
   * Holds the title bar's own binding, built in bind from the view with id title_bar, so the bar's
   * child views are reached through this object and not looked up again.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvConfirmTime;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEarnestAmount;

  @NonNull
  public final TextView tvFinanceAmount;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationPhone;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderReason;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvServiceAmount;

  /**
   * Private, so bind is the only way in. bind calls it only after all twenty-four lookups have
   * returned a view, which is why each parameter is marked non-null.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mcvLocation, @NonNull MaterialCardView mcvOrderInfo,
      @NonNull RecyclerView rcv, @NonNull RelativeLayout rlCompleteTime,
      @NonNull RelativeLayout rlConfirmTime, @NonNull RelativeLayout rlCreateTime,
      @NonNull RelativeLayout rlEarnest, @NonNull RelativeLayout rlFinance,
      @NonNull RelativeLayout rlService, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvAmount, @NonNull TextView tvCompleteTime, @NonNull TextView tvConfirmTime,
      @NonNull TextView tvCopy, @NonNull TextView tvCreateTime, @NonNull TextView tvEarnestAmount,
      @NonNull TextView tvFinanceAmount, @NonNull TextView tvLocationAddress,
      @NonNull TextView tvLocationPhone, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderReason, @NonNull TextView tvOrderState,
      @NonNull TextView tvPayType, @NonNull TextView tvServiceAmount) {
    this.rootView = rootView;
    this.mcvLocation = mcvLocation;
    this.mcvOrderInfo = mcvOrderInfo;
    this.rcv = rcv;
    this.rlCompleteTime = rlCompleteTime;
    this.rlConfirmTime = rlConfirmTime;
    this.rlCreateTime = rlCreateTime;
    this.rlEarnest = rlEarnest;
    this.rlFinance = rlFinance;
    this.rlService = rlService;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvCompleteTime = tvCompleteTime;
    this.tvConfirmTime = tvConfirmTime;
    this.tvCopy = tvCopy;
    this.tvCreateTime = tvCreateTime;
    this.tvEarnestAmount = tvEarnestAmount;
    this.tvFinanceAmount = tvFinanceAmount;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationPhone = tvLocationPhone;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderReason = tvOrderReason;
    this.tvOrderState = tvOrderState;
    this.tvPayType = tvPayType;
    this.tvServiceAmount = tvServiceAmount;
  }

  /**
   * Gives back the same root view that bind received, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds without a parent and never attaches. The caller is then responsible for placing the
    // root, for example by passing it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With true, inflate would return the parent
    // instead of the layout's root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attaching is done here by hand instead. A null parent with attachToParent set to true throws
    // a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. If an id occurs twice in the tree, the first match found is the one kept.
      id = R.id.mcv_location;
      MaterialCardView mcvLocation = rootView.findViewById(id);
      if (mcvLocation == null) {
        break missingId;
      }

      id = R.id.mcv_order_info;
      MaterialCardView mcvOrderInfo = rootView.findViewById(id);
      if (mcvOrderInfo == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_complete_time;
      RelativeLayout rlCompleteTime = rootView.findViewById(id);
      if (rlCompleteTime == null) {
        break missingId;
      }

      id = R.id.rl_confirm_time;
      RelativeLayout rlConfirmTime = rootView.findViewById(id);
      if (rlConfirmTime == null) {
        break missingId;
      }

      id = R.id.rl_create_time;
      RelativeLayout rlCreateTime = rootView.findViewById(id);
      if (rlCreateTime == null) {
        break missingId;
      }

      id = R.id.rl_earnest;
      RelativeLayout rlEarnest = rootView.findViewById(id);
      if (rlEarnest == null) {
        break missingId;
      }

      id = R.id.rl_finance;
      RelativeLayout rlFinance = rootView.findViewById(id);
      if (rlFinance == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = rootView.findViewById(id);
      if (rlService == null) {
        break missingId;
      }

      // The title bar must be present and non-null before LayoutTitleBarBinding.bind is called,
      // because that nested bind gets the raw view.
      id = R.id.title_bar;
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

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = rootView.findViewById(id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_confirm_time;
      TextView tvConfirmTime = rootView.findViewById(id);
      if (tvConfirmTime == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // A few ids spell their tail in camel case, such as tv_earnestAmount and tv_payType. Each
      // R.id constant must match the layout's spelling exactly, or this class no longer compiles.
      id = R.id.tv_earnestAmount;
      TextView tvEarnestAmount = rootView.findViewById(id);
      if (tvEarnestAmount == null) {
        break missingId;
      }

      id = R.id.tv_financeAmount;
      TextView tvFinanceAmount = rootView.findViewById(id);
      if (tvFinanceAmount == null) {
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

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_order_reason;
      TextView tvOrderReason = rootView.findViewById(id);
      if (tvOrderReason == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_payType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_serviceAmount;
      TextView tvServiceAmount = rootView.findViewById(id);
      if (tvServiceAmount == null) {
        break missingId;
      }

      // All twenty-four views are known to exist at this point. The root is cast to LinearLayout
      // for the private constructor.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, mcvLocation, mcvOrderInfo,
          rcv, rlCompleteTime, rlConfirmTime, rlCreateTime, rlEarnest, rlFinance, rlService,
          binding_titleBar, tvAmount, tvCompleteTime, tvConfirmTime, tvCopy, tvCreateTime,
          tvEarnestAmount, tvFinanceAmount, tvLocationAddress, tvLocationPhone, tvOrderCode,
          tvOrderReason, tvOrderState, tvPayType, tvServiceAmount);
    }
    // The id still holds the last id tried, which is the missing one. It is turned into a name
    // such as com.garmetro.mall:id/tv_order_code for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown instead of null being returned, so callers never have to
    // null-check the binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
