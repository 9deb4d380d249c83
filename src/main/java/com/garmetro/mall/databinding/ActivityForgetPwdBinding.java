/*
 * Gives typed access to the password-reset screen: three text inputs, a clear icon, a countdown
 * captcha control, four text actions and the title bar. inflate builds the layout and passes its
 * root to bind, which finds all ten required views before calling the private constructor. Its
 * root is a RelativeLayout, unlike the other screens here, so getRoot and the cast in bind use
 * that type. If a view is absent, the first missing id in lookup order is reported through a
 * NullPointerException.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;
import com.garmetro.mall.ui.CountDownTextView;

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so callers get the root without a cast. bind requires the inflated
   * root to be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Declared with the project's CountDownTextView type, so the lookup fails with a
   * ClassCastException if the layout places a plain TextView at tv_captcha.
   */
  @NonNull
  public final CountDownTextView tvCaptcha;

  @NonNull
  public final TextView tvNormalLogin;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvZc;

  /**
   * Private, with values stored unchecked. bind guarantees that every argument is non-null before
   * calling it.
   */
  private ActivityForgetPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCaptcha,
      @NonNull EditText etPwd, @NonNull EditText etUser, @NonNull ImageView ivClear,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull CountDownTextView tvCaptcha,
      @NonNull TextView tvNormalLogin, @NonNull TextView tvSubmit, @NonNull TextView tvXy,
      @NonNull TextView tvZc) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.ivClear = ivClear;
    this.titleBar = titleBar;
    this.tvCaptcha = tvCaptcha;
    this.tvNormalLogin = tvNormalLogin;
    this.tvSubmit = tvSubmit;
    this.tvXy = tvXy;
    this.tvZc = tvZc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs.
    // Attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // The inputs are checked first in the order et_captcha, et_pwd, et_user. A missing
      // et_captcha is therefore reported even if later views are missing too.
      id = R.id.et_captcha;
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = rootView.findViewById(id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      View titleBar;
      id = R.id.title_bar;
      titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Binding the included bar happens in the middle of the sequence, so a failure inside it
      // stops the search before tv_captcha is checked.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_captcha;
      // The generic findViewById result is cast to CountDownTextView here, not where the
      // constructor is called.
      CountDownTextView tvCaptcha = rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_normal_login;
      TextView tvNormalLogin = rootView.findViewById(id);
      if (tvNormalLogin == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      id = R.id.tv_zc;
      TextView tvZc = rootView.findViewById(id);
      if (tvZc == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after all children
      // were found.
      return new ActivityForgetPwdBinding((RelativeLayout) rootView, etCaptcha, etPwd, etUser,
          ivClear, binding_titleBar, tvCaptcha, tvNormalLogin, tvSubmit, tvXy, tvZc);
    }
    // id keeps the value of the lookup that broke out, so the message names that view, for example
    // one ending in id/tv_zc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
