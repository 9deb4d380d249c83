/*
 * Binds the fragment_cart layout, whose RelativeLayout root must contain eleven views found by ID.
 * bind checks them in order and wraps the title_bar view in its own LayoutTitleBarBinding before
 * continuing. It then either returns an instance with every field set or throws an exception
 * naming the first ID that is missing. Callers reach the included title bar through the titleBar
 * binding, not through a View field on this class. Either inflate overload ends in bind, so
 * inflated and pre-existing trees go through the same checks.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTotalCheck;

  @NonNull
  public final LinearLayout llTotalCheck;

  @NonNull
  public final LinearLayout llTotalPrice;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTotal;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Holds the binding built from the view found under title_bar, not that View itself.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalWeight;

  /**
   * Declared as plain View, so callers get only the base View API unless they cast.
   */
  @NonNull
  public final View view;

  /**
   * The arguments are positional and must match the call order in bind. The three TextViews and
   * the two LinearLayouts can be swapped without a compile error.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTotalCheck,
      @NonNull LinearLayout llTotalCheck, @NonNull LinearLayout llTotalPrice,
      @NonNull RecyclerView rcv, @NonNull RelativeLayout rlTotal, @NonNull SmartRefreshLayout srl,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvSubmit,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvTotalWeight, @NonNull View view) {
    this.rootView = rootView;
    this.ivTotalCheck = ivTotalCheck;
    this.llTotalCheck = llTotalCheck;
    this.llTotalPrice = llTotalPrice;
    this.rcv = rcv;
    this.rlTotal = rlTotal;
    this.srl = srl;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalWeight = tvTotalWeight;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout root rather than the parent. The
    // manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it names the failed view. The earliest
    // missing view in this order wins: if rcv and tv_submit are both absent, rcv is reported.
    missingId: {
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

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View and null-checked here, so a missing include reports title_bar
      // itself.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built before tv_submit and the later views are checked, so if it
      // throws, that happens before those lookups run.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast requires the layout's root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new FragmentCartBinding((RelativeLayout) rootView, ivTotalCheck, llTotalCheck,
          llTotalPrice, rcv, rlTotal, srl, binding_titleBar, tvSubmit, tvTotalPrice, tvTotalWeight,
          view);
    }
    // Converts the failed numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
