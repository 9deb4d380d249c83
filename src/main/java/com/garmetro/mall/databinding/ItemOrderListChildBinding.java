/*
 * Binds the item_order_list_child layout, an image view and four text views, but this binding has
 * no root of its own. inflate adds the layout's views straight into the caller's parent and then
 * binds that parent. The root is therefore the parent, typed as View, and bind accepts any view
 * whose subtree holds all five IDs.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemOrderListChildBinding implements ViewBinding {
  /**
   * Holds the caller's parent after inflate, so getRoot returns a container this class did not
   * create.
   */
  @NonNull
  private final View rootView;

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

  private ItemOrderListChildBinding(@NonNull View rootView, @NonNull ImageView ivShop,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListChildBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected explicitly before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the views to it.
    inflater.inflate(R.layout.item_order_list_child, parent);
    // Binds the parent because the inflated views now sit inside it.
    return bind(parent);
  }

  @NonNull
  public static ItemOrderListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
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

      // There is no cast here, since the root is stored as a plain View.
      return new ItemOrderListChildBinding(rootView, ivShop, tvLocation, tvPrice, tvShopName,
          tvShopWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
