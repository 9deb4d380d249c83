/*
 * Gives typed access to the breed screen's banner, two RecyclerViews, a SmartRefreshLayout and the
 * title bar. inflate builds the layout and passes its root to bind. bind checks each required view
 * in the order banner, rcv_brand, rcv_shop, srl, title_bar and constructs the binding only when
 * all exist. The first one missing is reported by name in a NullPointerException.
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

import com.garmetro.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityBreedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Banner and SmartRefreshLayout come from third-party libraries, so the layout must declare
   * these exact classes at these ids for the typed lookups to succeed.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rcvBrand;

  @NonNull
  public final RecyclerView rcvShop;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityBreedBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull RecyclerView rcvBrand, @NonNull RecyclerView rcvShop,
      @NonNull SmartRefreshLayout srl, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.rcvBrand = rcvBrand;
    this.rcvShop = rcvShop;
    this.srl = srl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is the layout's own LinearLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_breed, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.rcv_brand;
      RecyclerView rcvBrand = rootView.findViewById(id);
      if (rcvBrand == null) {
        break missingId;
      }

      id = R.id.rcv_shop;
      RecyclerView rcvShop = rootView.findViewById(id);
      if (rcvShop == null) {
        break missingId;
      }

      id = R.id.srl;
      // If srl is missing, this is where the search stops, and the title bar is never checked or
      // bound.
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is the last lookup, so a missing bar is reported only when every earlier
      // view was found.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // Casts the root to LinearLayout, which throws a ClassCastException if the layout's root has
      // another type.
      return new ActivityBreedBinding((LinearLayout) rootView, banner, rcvBrand, rcvShop, srl,
          binding_titleBar);
    }
    // Turns the failed id into its resource name, for example one ending in id/srl, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
