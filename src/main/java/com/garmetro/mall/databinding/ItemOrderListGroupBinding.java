/*
 * Wraps the item_order_list_group layout so its two text views under a RelativeLayout root become
 * typed fields. inflate hands the new tree to bind, which checks tv_order_state and tv_seller_name
 * in turn before calling the constructor.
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

public final class ItemOrderListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvSellerName;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private ItemOrderListGroupBinding(@NonNull RelativeLayout rootView,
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
  public static ItemOrderListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params and returns the inflated
    // root for bind.
    View root = inflater.inflate(R.layout.item_order_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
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

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new ItemOrderListGroupBinding((RelativeLayout) rootView, tvOrderState, tvSellerName);
    }
    // Reached only by a break; id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
