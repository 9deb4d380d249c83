/*
 * Binds the fragment_mall layout, whose LinearLayout root must hold two RecyclerViews, a
 * SmartRefreshLayout, an included title bar and a plain View. bind resolves them in order and
 * wraps the title_bar view in a LayoutTitleBarBinding. It returns an instance with every field
 * set, or throws naming the first ID it could not find.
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

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvBrand;

  @NonNull
  public final RecyclerView rcvBreed;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Holds the binding built from the title_bar view, not the View itself.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final View view;

  /**
   * The two RecyclerView arguments have the same type, so swapping them here or in bind's call
   * compiles yet misassigns rcvBrand and rcvBreed.
   */
  private FragmentMallBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvBrand,
      @NonNull RecyclerView rcvBreed, @NonNull SmartRefreshLayout srl,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull View view) {
    this.rootView = rootView;
    this.rcvBrand = rcvBrand;
    this.rcvBreed = rcvBreed;
    this.srl = srl;
    this.titleBar = titleBar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root. The addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it names the view that failed. The first
    // missing one in this order is the one reported.
    missingId: {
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

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Null-checked as a plain View first, so a missing include reports title_bar rather than
      // failing inside the nested bind.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before view is checked, so if the nested bind throws, it does so before the last
      // lookup runs.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentMallBinding((LinearLayout) rootView, rcvBrand, rcvBreed, srl,
          binding_titleBar, view);
    }
    // Converts the failed numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
