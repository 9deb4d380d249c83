/*
 * Wraps the item_order_confirm_list_child layout so callers reach its image view and four text
 * views as typed fields. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by ID and calls the private constructor only when all five are found. A
 * missing view ends in a NullPointerException naming its resource, and a root that is not a
 * LinearLayout fails the cast.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemOrderConfirmListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopWeight;

  private ItemOrderConfirmListChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShop,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvShopName,
      @NonNull TextView tvShopWeight) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvShopWeight = tvShopWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the parent supply the root's layout params
    // while the call returns the inflated root itself, which bind needs; adding it to the parent
    // happens separately below.
    View root = inflater.inflate(R.layout.item_order_confirm_list_child, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break jumps past the constructor to the error path, with id left at the lookup that
    // failed.
    missingId: {
      id = R.id.iv_shop;
      ImageView ivShop = (ImageView) rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = (TextView) rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_weight;
      TextView tvShopWeight = (TextView) rootView.findViewById(id);
      if (tvShopWeight == null) {
        break missingId;
      }

      return new ItemOrderConfirmListChildBinding((LinearLayout) rootView, ivShop, tvLocation,
          tvPrice, tvShopName, tvShopWeight);
    }
    // For example, a missing tv_price gives a message ending in com.garmetro.mall:id/tv_price;
    // only the first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
