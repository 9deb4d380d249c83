/*
 * Binds the item_shop_cart_list_child layout under a LinearLayout root: two image views, four text
 * views and a nested LayoutShopnumberControlBinding. inflate builds the tree and passes it to
 * bind, which looks up each ID in field order. bind wraps the shop_number_control view in its own
 * binding before continuing. The binding is built only when all seven lookups succeed; otherwise a
 * NullPointerException names the first missing ID.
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

public final class ItemShopCartListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivShop;

  /**
   * A binding rather than a view, so code reaches that section's child views through this field's
   * own members.
   */
  @NonNull
  public final LayoutShopnumberControlBinding shopNumberControl;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopWeight;

  /**
   * Takes the nested binding already built, so the constructor does no lookups of its own.
   */
  private ItemShopCartListChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivShop, @NonNull LayoutShopnumberControlBinding shopNumberControl,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvShopName,
      @NonNull TextView tvShopWeight) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivShop = ivShop;
    this.shopNumberControl = shopNumberControl;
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
  public static ItemShopCartListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCartListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params and returns the root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_shop_cart_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCartListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = (ImageView) rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = (ImageView) rootView.findViewById(id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.shop_number_control;
      // Fetched as a plain View because it is passed to the nested binding's bind rather than
      // stored directly.
      View shopNumberControl = rootView.findViewById(id);
      if (shopNumberControl == null) {
        break missingId;
      }
      // Built before the later lookups, so if a text view after it is missing, this nested binding
      // is created and then left unused when the exception is thrown.
      LayoutShopnumberControlBinding binding_shopNumberControl = LayoutShopnumberControlBinding.bind(shopNumberControl);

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

      return new ItemShopCartListChildBinding((LinearLayout) rootView, ivCheck, ivShop,
          binding_shopNumberControl, tvLocation, tvPrice, tvShopName, tvShopWeight);
    }
    // For example, when only tv_shop_weight is missing, the six earlier lookups succeed and the
    // message names com.garmetro.mall:id/tv_shop_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
