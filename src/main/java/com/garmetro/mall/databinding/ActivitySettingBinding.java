/*
 * Gives activity_setting's title bar and logout text as typed fields for SettingActivity. inflate
 * makes the layout and hands its root to bind. bind finds the title bar include, wraps it in
 * LayoutTitleBarBinding, then finds tv_logout. A missing view stops the lookups and throws with
 * its resource name.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * Holds the views that bind() requires in activity_setting. Both are non-null, because bind()
 * throws on the first missing id.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflates detached so that bind() gets the layout root. A true flag with a null
    // parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.title_bar;
      // findViewById checks rootView itself first, then its children in order, so with a duplicate
      // id the first match in that walk is bound.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_logout;
      // A typed lookup: a tv_logout that is not a TextView throws ClassCastException here instead
      // of being reported as missing.
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_titleBar, tvLogout);
    }
    // id still holds the lookup that failed, e.g. a missing tv_logout makes the message end with
    // <package>:id/tv_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
