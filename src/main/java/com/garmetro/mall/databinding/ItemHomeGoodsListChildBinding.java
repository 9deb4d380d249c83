/*
 * Exposes the four child views of the item_home_goods_list_child layout under a FrameLayout root:
 * a goods image plus brand, location and price texts. Creation goes through inflate or directly
 * through bind. bind searches for each child in field order and builds the binding only after all
 * four are found, and getRoot hands back the FrameLayout.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemHomeGoodsListChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGoods;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  private ItemHomeGoodsListChildBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGoods,
      @NonNull TextView tvBrandName, @NonNull TextView tvLocation, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGoods = ivGoods;
    this.tvBrandName = tvBrandName;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGoodsListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGoodsListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view equal to the layout's own FrameLayout root. The
    // attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_goods_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGoodsListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_goods;
      ImageView ivGoods = (ImageView) rootView.findViewById(id);
      if (ivGoods == null) {
        break missingId;
      }

      id = R.id.tv_brandName;
      TextView tvBrandName = (TextView) rootView.findViewById(id);
      if (tvBrandName == null) {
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

      // The cast ties bind to this layout's root type: a view that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemHomeGoodsListChildBinding((FrameLayout) rootView, ivGoods, tvBrandName,
          tvLocation, tvPrice);
    }
    // If tv_location is the first child missing, then iv_goods and tv_brandName were found, id
    // holds R.id.tv_location, and tv_price is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
