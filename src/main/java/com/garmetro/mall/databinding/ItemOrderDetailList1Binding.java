/*
 * Binds the item_order_detail_list_1 layout, exposing two text views under a RelativeLayout root.
 * The inflate overloads create the tree and route it through bind. bind looks up tv_order_state,
 * then tv_seller_name, and builds the binding only after both are found.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemOrderDetailList1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final, so a holder can read it directly; bind guarantees it is non-null.
   */
  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvSellerName;

  private ItemOrderDetailList1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOrderState, @NonNull TextView tvSellerName) {
    this.rootView = rootView;
    this.tvOrderState = tvOrderState;
    this.tvSellerName = tvSellerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params and returns
    // the root, not the parent.
    View root = inflater.inflate(R.layout.item_order_detail_list_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailList1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out and skips the rest.
    missingId: {
      id = R.id.tv_order_state;
      TextView tvOrderState = (TextView) rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_seller_name;
      TextView tvSellerName = (TextView) rootView.findViewById(id);
      if (tvSellerName == null) {
        break missingId;
      }

      return new ItemOrderDetailList1Binding((RelativeLayout) rootView, tvOrderState, tvSellerName);
    }
    // For a missing tv_order_state the message names that ID even if tv_seller_name is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
