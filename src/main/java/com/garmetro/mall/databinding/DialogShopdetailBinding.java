/*
 * Gives typed, final references to the views of the dialog_shopdetail layout so callers use fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves fourteen IDs in a fixed order, then either returns a fully populated
 * instance or throws an exception naming the first ID it could not find. Only bind calls the
 * private constructor, and only after every lookup succeeded, so an instance never holds a null
 * view. The layout's root must be a RelativeLayout.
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

public final class DialogShopdetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBreed;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBreedName;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDialogAddcart;

  @NonNull
  public final TextView tvDialogBuy;

  @NonNull
  public final TextView tvKucun;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalWeight;

  @NonNull
  public final TextView tvUnitWeight;

  /**
   * Private, so an instance can only come from bind. The arguments are positional: their order
   * must match the call in bind, or fields of the same type, such as the twelve TextViews, get
   * swapped without a compile error.
   */
  private DialogShopdetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBreed,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlContent,
      @NonNull TextView tvBreedName, @NonNull TextView tvCompany,
      @NonNull TextView tvDialogAddcart, @NonNull TextView tvDialogBuy, @NonNull TextView tvKucun,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvTotalWeight, @NonNull TextView tvUnitWeight) {
    this.rootView = rootView;
    this.ivBreed = ivBreed;
    this.ivClose = ivClose;
    this.llBtn = llBtn;
    this.rlContent = rlContent;
    this.tvBreedName = tvBreedName;
    this.tvCompany = tvCompany;
    this.tvDialogAddcart = tvDialogAddcart;
    this.tvDialogBuy = tvDialogBuy;
    this.tvKucun = tvKucun;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalWeight = tvTotalWeight;
    this.tvUnitWeight = tvUnitWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes from the XML, and
    // nothing is attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attach as false, so the parent, when given, only supplies layout params. The
    // call then returns the inflated root itself rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_shopdetail, parent, false);
    // Attaching is done by hand after inflation. The parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopdetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // Each step assigns id before its lookup, so after a break, id still holds the view that
    // failed. If several views are missing, only the first in this order is reported: with both
    // tv_location and tv_price absent, the message names tv_location.
    missingId: {
      id = R.id.iv_breed;
      // findViewById searches rootView itself and all its descendants, not only its direct
      // children.
      ImageView ivBreed = rootView.findViewById(id);
      if (ivBreed == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_breedName;
      TextView tvBreedName = rootView.findViewById(id);
      if (tvBreedName == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_dialog_addcart;
      TextView tvDialogAddcart = rootView.findViewById(id);
      if (tvDialogAddcart == null) {
        break missingId;
      }

      id = R.id.tv_dialog_buy;
      TextView tvDialogBuy = rootView.findViewById(id);
      if (tvDialogBuy == null) {
        break missingId;
      }

      id = R.id.tv_kucun;
      TextView tvKucun = rootView.findViewById(id);
      if (tvKucun == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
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

      id = R.id.tv_unit_weight;
      TextView tvUnitWeight = rootView.findViewById(id);
      if (tvUnitWeight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new DialogShopdetailBinding((RelativeLayout) rootView, ivBreed, ivClose, llBtn,
          rlContent, tvBreedName, tvCompany, tvDialogAddcart, tvDialogBuy, tvKucun, tvLocation,
          tvPrice, tvTotalPrice, tvTotalWeight, tvUnitWeight);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
