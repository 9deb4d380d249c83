/*
 * Gives fragment_my_order's RecyclerView and SmartRefreshLayout as typed fields. inflate makes the
 * layout and passes its root to bind, which looks up rcv and then srl. The first one missing stops
 * the lookups and throws with its resource name; otherwise the binding holds both.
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

/**
 * Typed references to the views of fragment_my_order: the order list and the refresh layout around
 * it.
 */
public final class FragmentMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Typed as SmartRefreshLayout, so the view under srl must be that class; the lookup's cast
   * throws ClassCastException otherwise.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentMyOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and takes no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_my_order, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // rcv is checked first, so when both views are missing the message names rcv.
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

      // rootView must be a LinearLayout here; any other root throws ClassCastException.
      return new FragmentMyOrderBinding((LinearLayout) rootView, rcv, srl);
    }
    // e.g. a missing srl gives "Missing required view with ID: <package>:id/srl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
