/*
 * Binds the layout_arrival_warehouse layout, an EditText and an image view under a LinearLayout
 * root, to typed fields. inflate produces the tree, and bind looks up et_warehouse_name, then
 * iv_modify, building the binding only when both exist.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class LayoutArrivalWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so holders can read and change its text without casting.
   */
  @NonNull
  public final EditText etWarehouseName;

  @NonNull
  public final ImageView ivModify;

  private LayoutArrivalWarehouseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWarehouseName, @NonNull ImageView ivModify) {
    this.rootView = rootView;
    this.etWarehouseName = etWarehouseName;
    this.ivModify = ivModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrivalWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArrivalWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params but returns the root
    // itself for bind.
    View root = inflater.inflate(R.layout.layout_arrival_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArrivalWarehouseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_warehouse_name;
      // A view with this ID that is not an EditText fails the cast rather than the null check.
      EditText etWarehouseName = (EditText) rootView.findViewById(id);
      if (etWarehouseName == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      ImageView ivModify = (ImageView) rootView.findViewById(id);
      if (ivModify == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout.
      return new LayoutArrivalWarehouseBinding((LinearLayout) rootView, etWarehouseName, ivModify);
    }
    // For example, a layout lacking iv_modify yields a message ending in :id/iv_modify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
