/*
 * Binds the item_home_list_group layout, a RelativeLayout root with a LinearLayout called ll_more
 * and a name text. Both inflate overloads inflate the layout and delegate to bind. bind finds
 * ll_more and then tv_name, and returns a binding only when both exist; otherwise it throws with
 * the missing view's resource name.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ItemHomeListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvName;

  private ItemHomeListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ll_more;
      // The lookup result is cast to LinearLayout, so a view with this id but of another type
      // throws ClassCastException instead of breaking out.
      LinearLayout llMore = (LinearLayout) rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast also fixes the type: binding a view that is not a RelativeLayout fails here.
      return new ItemHomeListGroupBinding((RelativeLayout) rootView, llMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
