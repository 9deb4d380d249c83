/*
 * Binds the fragment_home layout, whose LinearLayout root must contain thirteen views found by ID:
 * a CountdownView, a Banner, eight LinearLayouts, two RecyclerViews and a SmartRefreshLayout.
 * Either inflate overload builds the tree and passes it to bind. bind checks the IDs in order and
 * returns an instance with every field set, or throws naming the first missing one. Each library
 * view type is taken straight from findViewById. If the XML puts a different class under one of
 * these IDs, the assignment fails with ClassCastException instead of the missing-view error.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.garmetro.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView cdv;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llGy;

  @NonNull
  public final LinearLayout llLog;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llQg;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llWarehouse;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Looked up independently of rcv, so the layout must give each RecyclerView its own ID.
   */
  @NonNull
  public final RecyclerView rcvFast;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * The arguments are positional. With eight LinearLayouts in a row, a reordering here or in
   * bind's call would compile yet put views in the wrong fields.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull CountdownView cdv,
      @NonNull Banner homeBanner, @NonNull LinearLayout llAuth, @NonNull LinearLayout llGoods,
      @NonNull LinearLayout llGy, @NonNull LinearLayout llLog, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llQg, @NonNull LinearLayout llRegister,
      @NonNull LinearLayout llWarehouse, @NonNull RecyclerView rcv, @NonNull RecyclerView rcvFast,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.cdv = cdv;
    this.homeBanner = homeBanner;
    this.llAuth = llAuth;
    this.llGoods = llGoods;
    this.llGy = llGy;
    this.llLog = llLog;
    this.llOrder = llOrder;
    this.llQg = llQg;
    this.llRegister = llRegister;
    this.llWarehouse = llWarehouse;
    this.rcv = rcv;
    this.rcvFast = rcvFast;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root, not the parent. Manual attaching
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is updated before every lookup, so after a break it identifies the view that failed. If
    // ll_log and srl are both missing, ll_log is reported because it comes first.
    missingId: {
      id = R.id.cdv;
      // findViewById infers CountdownView from the variable's type. A view of another class under
      // this ID throws ClassCastException here and never reaches the null check.
      CountdownView cdv = rootView.findViewById(id);
      if (cdv == null) {
        break missingId;
      }

      id = R.id.home_banner;
      Banner homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout llAuth = rootView.findViewById(id);
      if (llAuth == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_gy;
      LinearLayout llGy = rootView.findViewById(id);
      if (llGy == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayout llLog = rootView.findViewById(id);
      if (llLog == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_qg;
      LinearLayout llQg = rootView.findViewById(id);
      if (llQg == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = rootView.findViewById(id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = rootView.findViewById(id);
      if (llWarehouse == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_fast;
      RecyclerView rcvFast = rootView.findViewById(id);
      if (rcvFast == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      // Runs only after all thirteen checks pass. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, cdv, homeBanner, llAuth, llGoods,
          llGy, llLog, llOrder, llQg, llRegister, llWarehouse, rcv, rcvFast, srl);
    }
    // Maps the failed numeric ID back to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
