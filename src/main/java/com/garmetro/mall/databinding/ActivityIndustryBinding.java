/*
 * Gives typed access to the industry screen's two RecyclerViews and its title bar. inflate builds
 * the layout and hands its root to bind. bind checks rcv_brand, rcv_breed and title_bar in that
 * order and constructs the binding only when all three are present, otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityIndustryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvBrand;

  @NonNull
  public final RecyclerView rcvBreed;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private ActivityIndustryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvBrand,
      @NonNull RecyclerView rcvBreed, @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.rcvBrand = rcvBrand;
    this.rcvBreed = rcvBreed;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. A supplied parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_industry, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndustryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // Each lookup searches rootView and its descendants. A view at this id that is not a
      // RecyclerView throws a ClassCastException rather than reaching the break.
      id = R.id.rcv_brand;
      RecyclerView rcvBrand = rootView.findViewById(id);
      if (rcvBrand == null) {
        break missingId;
      }

      id = R.id.rcv_breed;
      RecyclerView rcvBreed = rootView.findViewById(id);
      if (rcvBreed == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The included bar gets its own binding, which the title bar field exposes.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityIndustryBinding((LinearLayout) rootView, rcvBrand, rcvBreed,
          binding_titleBar);
    }
    // The resource name of the failed id, such as one ending in id/rcv_breed, is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
