/*
 * Gives typed access to the input fields, text buttons and title bar of the activity_login layout.
 * inflate creates the layout and hands its root to bind. bind looks up nine children by id in a
 * fixed order and wraps the title bar in its own LayoutTitleBarBinding. It throws a
 * NullPointerException naming the first id it cannot find. The resulting object only stores these
 * references and exposes them as public final fields.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivClear;

  /**
   * Holds the result of LayoutTitleBarBinding.bind on the title_bar view, not the view itself.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Typed as the project's CountDownTextView, so the view with id tv_captcha must be of that type,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvCaptcha;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNormalLogin;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvZc;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPwd,
      @NonNull EditText etUser, @NonNull ImageView ivClear, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull CountDownTextView tvCaptcha, @NonNull TextView tvLogin,
      @NonNull TextView tvNormalLogin, @NonNull TextView tvXy, @NonNull TextView tvZc) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.ivClear = ivClear;
    this.titleBar = titleBar;
    this.tvCaptcha = tvCaptcha;
    this.tvLogin = tvLogin;
    this.tvNormalLogin = tvNormalLogin;
    this.tvXy = tvXy;
    this.tvZc = tvZc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root while keeping
   * attachToRoot false; the view is added to parent only when attachToParent is true, which needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before searching, so when a null check breaks out of the block, the
    // statement after it still knows which view was missing.
    missingId: {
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

      id = R.id.title_bar;
      // Looked up as a plain View and only null-checked here; the typed wrapping is left to
      // LayoutTitleBarBinding.bind, and any exception it throws leaves this method before
      // tv_captcha is searched.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_captcha;
      CountDownTextView tvCaptcha = rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_normal_login;
      TextView tvNormalLogin = rootView.findViewById(id);
      if (tvNormalLogin == null) {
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

      return new ActivityLoginBinding((RelativeLayout) rootView, etPwd, etUser, ivClear,
          binding_titleBar, tvCaptcha, tvLogin, tvNormalLogin, tvXy, tvZc);
    }
    // getResourceName turns the numeric id into its package:type/name form, which is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
