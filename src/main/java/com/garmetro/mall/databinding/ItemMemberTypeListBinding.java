/*
 * Binds item_member_type_list, whose root is a single TextView with no children, so getRoot and
 * tvLabelName return the same view. inflate follows the same path as in layouts with children, but
 * bind does no id lookups.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

import java.util.Objects;

public final class ItemMemberTypeListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabelName;

  private ItemMemberTypeListBinding(@NonNull TextView rootView, @NonNull TextView tvLabelName) {
    this.rootView = rootView;
    this.tvLabelName = tvLabelName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTypeListBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // There is no findViewById call because the root itself is the label. A root that is not a
    // TextView fails this cast with ClassCastException.
    TextView tvLabelName = (TextView) rootView;

    return new ItemMemberTypeListBinding((TextView) rootView, tvLabelName);
  }
}
