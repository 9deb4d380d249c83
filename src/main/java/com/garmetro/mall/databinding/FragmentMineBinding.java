/*
 * Gives fragment_mine's views as typed fields. inflate makes the layout and passes its root to
 * bind. bind looks up twenty-four views by id, one after another, and stops at the first that is
 * absent, throwing an exception that carries its resource name. When every lookup succeeds, the
 * private constructor stores them together with the root, so a returned binding never holds a null
 * view. Callers reach the title bar, order menu, credit card and list only through these fields
 * and getRoot.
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

/**
 * Typed references to the views of fragment_mine: the profile header, the buyer/seller switch, the
 * certification prompt, the credit card and the order menu with its count badges.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivSetting;

  /**
   * llOrder1 to llOrder5 are five LinearLayouts bound by the separate ids ll_order1 to ll_order5;
   * each must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout llOrder1;

  @NonNull
  public final LinearLayout llOrder2;

  @NonNull
  public final LinearLayout llOrder3;

  @NonNull
  public final LinearLayout llOrder4;

  @NonNull
  public final LinearLayout llOrder5;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * Typed as MaterialCardView, so the view under mrc_credit must be that class or a subclass for
   * the cast at its lookup.
   */
  @NonNull
  public final MaterialCardView mrcCredit;

  /**
   * Only the RecyclerView is held; bind sets no layout manager or adapter on it.
   */
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlAuth;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlMyorder;

  @NonNull
  public final TextView tvAuth;

  /**
   * tvCountReject, tvCountTrading and tvCountWaitconfirm are plain TextViews, so any counts reach
   * them only as text set by the caller.
   */
  @NonNull
  public final TextView tvCountReject;

  @NonNull
  public final TextView tvCountTrading;

  @NonNull
  public final TextView tvCountWaitconfirm;

  /**
   * The three credit TextViews are likewise text only; bind leaves whatever text the layout put in
   * them.
   */
  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final TextView tvCreditTotal;

  @NonNull
  public final TextView tvCreditUsed;

  @NonNull
  public final TextView tvGoAuth;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvUserName;

  /**
   * Held as a plain View and named after its id, view; no narrower type is required of it.
   */
  @NonNull
  public final View view;

  /**
   * Private and called only from bind, with all twenty-four lookups already checked as non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuth,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llOrder1, @NonNull LinearLayout llOrder2,
      @NonNull LinearLayout llOrder3, @NonNull LinearLayout llOrder4,
      @NonNull LinearLayout llOrder5, @NonNull LinearLayout llSwitch,
      @NonNull MaterialCardView mrcCredit, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlAuth, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlMyorder, @NonNull TextView tvAuth, @NonNull TextView tvCountReject,
      @NonNull TextView tvCountTrading, @NonNull TextView tvCountWaitconfirm,
      @NonNull TextView tvCreditBalance, @NonNull TextView tvCreditTotal,
      @NonNull TextView tvCreditUsed, @NonNull TextView tvGoAuth, @NonNull TextView tvSwitch,
      @NonNull TextView tvUserName, @NonNull View view) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivSetting = ivSetting;
    this.llOrder1 = llOrder1;
    this.llOrder2 = llOrder2;
    this.llOrder3 = llOrder3;
    this.llOrder4 = llOrder4;
    this.llOrder5 = llOrder5;
    this.llSwitch = llSwitch;
    this.mrcCredit = mrcCredit;
    this.rcv = rcv;
    this.rlAuth = rlAuth;
    this.rlInfo = rlInfo;
    this.rlMyorder = rlMyorder;
    this.tvAuth = tvAuth;
    this.tvCountReject = tvCountReject;
    this.tvCountTrading = tvCountTrading;
    this.tvCountWaitconfirm = tvCountWaitconfirm;
    this.tvCreditBalance = tvCreditBalance;
    this.tvCreditTotal = tvCreditTotal;
    this.tvCreditUsed = tvCreditUsed;
    this.tvGoAuth = tvGoAuth;
    this.tvSwitch = tvSwitch;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, alphabetical by id, so when several views are missing the error
    // names the first of them, e.g. iv_auth before tv_go_auth.
    missingId: {
      id = R.id.iv_auth;
      // The assignment casts the found view to ImageView; a view of another class under iv_auth
      // throws ClassCastException instead of breaking out.
      ImageView ivAuth = rootView.findViewById(id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_order1;
      LinearLayout llOrder1 = rootView.findViewById(id);
      if (llOrder1 == null) {
        break missingId;
      }

      id = R.id.ll_order2;
      LinearLayout llOrder2 = rootView.findViewById(id);
      if (llOrder2 == null) {
        break missingId;
      }

      id = R.id.ll_order3;
      LinearLayout llOrder3 = rootView.findViewById(id);
      if (llOrder3 == null) {
        break missingId;
      }

      id = R.id.ll_order4;
      LinearLayout llOrder4 = rootView.findViewById(id);
      if (llOrder4 == null) {
        break missingId;
      }

      id = R.id.ll_order5;
      LinearLayout llOrder5 = rootView.findViewById(id);
      if (llOrder5 == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.mrc_credit;
      MaterialCardView mrcCredit = rootView.findViewById(id);
      if (mrcCredit == null) {
        break missingId;
      }

      id = R.id.rcv;
      // findViewById walks rootView and then its children depth first, so if rcv occurs twice the
      // first one in that order is bound.
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      RelativeLayout rlAuth = rootView.findViewById(id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_myorder;
      RelativeLayout rlMyorder = rootView.findViewById(id);
      if (rlMyorder == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_count_reject;
      TextView tvCountReject = rootView.findViewById(id);
      if (tvCountReject == null) {
        break missingId;
      }

      id = R.id.tv_count_trading;
      TextView tvCountTrading = rootView.findViewById(id);
      if (tvCountTrading == null) {
        break missingId;
      }

      id = R.id.tv_count_waitconfirm;
      TextView tvCountWaitconfirm = rootView.findViewById(id);
      if (tvCountWaitconfirm == null) {
        break missingId;
      }

      id = R.id.tv_credit_balance;
      TextView tvCreditBalance = rootView.findViewById(id);
      if (tvCreditBalance == null) {
        break missingId;
      }

      id = R.id.tv_credit_total;
      TextView tvCreditTotal = rootView.findViewById(id);
      if (tvCreditTotal == null) {
        break missingId;
      }

      id = R.id.tv_credit_used;
      TextView tvCreditUsed = rootView.findViewById(id);
      if (tvCreditUsed == null) {
        break missingId;
      }

      id = R.id.tv_go_auth;
      TextView tvGoAuth = rootView.findViewById(id);
      if (tvGoAuth == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view;
      // A plain View, so any view class carrying this id satisfies the lookup.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here; any other root throws ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, ivAuth, ivSetting, llOrder1, llOrder2,
          llOrder3, llOrder4, llOrder5, llSwitch, mrcCredit, rcv, rlAuth, rlInfo, rlMyorder, tvAuth,
          tvCountReject, tvCountTrading, tvCountWaitconfirm, tvCreditBalance, tvCreditTotal,
          tvCreditUsed, tvGoAuth, tvSwitch, tvUserName, view);
    }
    // Only a break lands here; e.g. if only tv_switch is absent, every earlier lookup succeeds and
    // the message ends with <package>:id/tv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
