/*
 * Holds typed references to the views of the activity_large_img layout, so callers can use them
 * without looking them up. An instance comes from inflate, which creates the layout and passes its
 * root to bind, or from calling bind directly on a root that is already inflated. bind resolves
 * six required child views by id in a fixed order. It throws a NullPointerException naming the
 * first id it cannot find.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garmetro.mall.R;

public final class ActivityLargeImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SubsamplingScaleImageView ivLarge;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the six
   * child arguments is null.
   */
  private ActivityLargeImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull SubsamplingScaleImageView ivLarge, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvEnter, @NonNull View view) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLarge = ivLarge;
    this.llBottom = llBottom;
    this.rlBack = rlBack;
    this.tvEnter = tvEnter;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is not added to any container
   * and the caller must place it.
   */
  @NonNull
  public static ActivityLargeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater itself never attaches; parent only supplies
    // layout parameters here, and the view is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_large_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in declaration order and the first id that findViewById cannot find under
    // rootView ends the block, so with both iv_back and view missing the message names iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_large;
      SubsamplingScaleImageView ivLarge = rootView.findViewById(id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = rootView.findViewById(id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityLargeImgBinding((RelativeLayout) rootView, ivBack, ivLarge, llBottom,
          rlBack, tvEnter, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
