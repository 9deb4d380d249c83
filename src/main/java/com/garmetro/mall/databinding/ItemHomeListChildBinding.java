/*
 * Binds the item_home_list_child layout, whose RelativeLayout root contains a breed image, a
 * nested RelativeLayout, and breed-name, location and price texts. inflate produces the root, and
 * bind runs five lookups in field order. The first failure skips the remaining lookups and reports
 * that id; success passes all five views to the private constructor. Callers then reach the views
 * through fields, and getRoot returns the outer RelativeLayout.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemHomeListChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBreed;

  /**
   * This is a child container separate from the root, although both are RelativeLayouts; it is
   * found by id like the other children.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBreedName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  private ItemHomeListChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBreed,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvBreedName,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBreed = ivBreed;
    this.rlContent = rlContent;
    this.tvBreedName = tvBreedName;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from returning the parent in place of the new root, and bind needs
    // that root in order to cast and search it.
    View root = inflater.inflate(R.layout.item_home_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_breed;
      ImageView ivBreed = (ImageView) rootView.findViewById(id);
      if (ivBreed == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_breedName;
      TextView tvBreedName = (TextView) rootView.findViewById(id);
      if (tvBreedName == null) {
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

      return new ItemHomeListChildBinding((RelativeLayout) rootView, ivBreed, rlContent,
          tvBreedName, tvLocation, tvPrice);
    }
    // With five lookups, the reported id depends on their order. A layout lacking both rl_content
    // and tv_price names rl_content, because that lookup runs second and breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
