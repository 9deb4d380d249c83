/*
 * Gives activity_register's views as typed fields. inflate builds the layout and passes its root
 * to bind, which looks up each required view by id in a fixed order and wraps the title bar
 * include in its own binding. It either returns a binding with every field set or throws, naming
 * the first id not found. The constructor is private, so bind is the only way an instance is made.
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

/**
 * Typed references to the views of activity_register; the title bar is held as its own nested
 * binding.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClear;

  /**
   * Not a view but the nested binding over the included title bar, so its views are reached
   * through it, e.g. titleBar.tvTitlebar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Typed as the app's own CountDownTextView, so the view under tv_captcha must be that class for
   * the lookup's cast to pass.
   */
  @NonNull
  public final CountDownTextView tvCaptcha;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvZc;

  /**
   * Private: every argument arrives from bind already checked as non-null.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCaptcha,
      @NonNull EditText etNickName, @NonNull EditText etPwd, @NonNull EditText etUser,
      @NonNull ImageView ivAgree, @NonNull ImageView ivClear,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull CountDownTextView tvCaptcha,
      @NonNull TextView tvSubmit, @NonNull TextView tvXy, @NonNull TextView tvZc) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etNickName = etNickName;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.ivAgree = ivAgree;
    this.ivClear = ivClear;
    this.titleBar = titleBar;
    this.tvCaptcha = tvCaptcha;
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
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root takes no layout params from one and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root itself is returned; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_captcha;
      // findViewById is generic here, so the assignment casts the found view; a view of another
      // class under this id throws ClassCastException rather than breaking out as missing.
      EditText etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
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

      id = R.id.iv_agree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The include is found as a plain View and wrapped in LayoutTitleBarBinding.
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

      // rootView must be a RelativeLayout here; any other root throws ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, etCaptcha, etNickName, etPwd,
          etUser, ivAgree, ivClear, binding_titleBar, tvCaptcha, tvSubmit, tvXy, tvZc);
    }
    // Reached only by break; getResourceName turns the last id tried into its full name, e.g. a
    // missing tv_zc reads "Missing required view with ID: <package>:id/tv_zc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
