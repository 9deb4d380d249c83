/*
 * Binds the item_order_confirm_list_group layout, whose only looked-up child is one text view, to
 * a LinearLayout root. inflate creates the tree and passes it to bind, which returns a binding
 * only if that view is found and the root casts to LinearLayout.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemOrderConfirmListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSellerName;

  private ItemOrderConfirmListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSellerName) {
    this.rootView = rootView;
    this.tvSellerName = tvSellerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_confirm_list_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_seller_name;
      TextView tvSellerName = (TextView) rootView.findViewById(id);
      if (tvSellerName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemOrderConfirmListGroupBinding((LinearLayout) rootView, tvSellerName);
    }
    // Reached only by a break, so id holds R.id.tv_seller_name, the one lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
