/*
 * Binds the item_shop_cart_list_group layout, an image view, a RelativeLayout and a text view
 * under a LinearLayout root. The inflate overloads create the view tree and forward it to bind.
 * bind checks the three IDs in order and constructs the binding only if every one resolves,
 * otherwise throwing with the missing resource's name.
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
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemShopCartListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckGroup;

  /**
   * Exposed as a layout rather than a single widget, so callers get the container with ID
   * rl_check.
   */
  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final TextView tvSellerName;

  private ItemShopCartListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckGroup, @NonNull RelativeLayout rlCheck,
      @NonNull TextView tvSellerName) {
    this.rootView = rootView;
    this.ivCheckGroup = ivCheckGroup;
    this.rlCheck = rlCheck;
    this.tvSellerName = tvSellerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCartListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; with no parent, the root's layout attributes are not turned into
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCartListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_cart_list_group, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCartListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check_group;
      ImageView ivCheckGroup = (ImageView) rootView.findViewById(id);
      if (ivCheckGroup == null) {
        break missingId;
      }

      id = R.id.rl_check;
      // The cast throws ClassCastException if the view with this ID is of another type.
      RelativeLayout rlCheck = (RelativeLayout) rootView.findViewById(id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.tv_seller_name;
      TextView tvSellerName = (TextView) rootView.findViewById(id);
      if (tvSellerName == null) {
        break missingId;
      }

      return new ItemShopCartListGroupBinding((LinearLayout) rootView, ivCheckGroup, rlCheck,
          tvSellerName);
    }
    // id here is whichever of iv_check_group, rl_check or tv_seller_name failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
