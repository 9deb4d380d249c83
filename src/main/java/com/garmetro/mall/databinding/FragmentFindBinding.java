/*
 * Binds the fragment_find layout, whose LinearLayout root must contain six views found by ID: a
 * RecyclerView, a SmartRefreshLayout, three TextViews and a plain View. Either inflate overload
 * builds the tree and hands its root to bind. bind checks the views in declaration order and
 * returns a populated instance, or throws naming the first one missing.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKnow;

  /**
   * Plain View type, so only the base View API is available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The arguments are positional. The three TextViews must stay in the same order as in bind's
   * call, since swapping them still compiles.
   */
  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvActive, @NonNull TextView tvInfo,
      @NonNull TextView tvKnow, @NonNull View view) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.srl = srl;
    this.tvActive = tvActive;
    this.tvInfo = tvInfo;
    this.tvKnow = tvKnow;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is this layout's root. The addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error message.
    int id;
    // id tracks the current lookup, so after a break it names the missing view. If both tv_info
    // and view are absent, the message names tv_info, because it is checked first.
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFindBinding((LinearLayout) rootView, rcv, srl, tvActive, tvInfo, tvKnow,
          view);
    }
    // Turns the failed numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
