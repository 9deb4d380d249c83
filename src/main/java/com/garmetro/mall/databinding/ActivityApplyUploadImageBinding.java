/*
 * Holds typed references to every view the upload-image screen needs, so callers reach them as
 * fields instead of repeated id lookups. An instance comes from inflate, which builds the layout
 * and passes its root to bind, or from bind called directly on a view tree that already exists.
 * bind looks up 29 required views by id in a fixed order and wraps the included title bar in its
 * own LayoutTitleBarBinding. Only after all of that does it call the private constructor, so every
 * public field of a returned instance is non-null. If any view is absent, no instance is produced
 * and a NullPointerException names the first missing id.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * The views come in groups of three for each of nine image slots (an ImageView, a LinearLayout and
 * a RelativeLayout sharing a suffix such as BusinessLicense), plus the title bar and tvNext. Each
 * field is final and set once by the constructor.
 */
public final class ActivityApplyUploadImageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivCertificateOfLegalRepresentative;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardHandHeld;

  @NonNull
  public final ImageView ivIdCardObverse;

  @NonNull
  public final ImageView ivLegalIdCardFront;

  @NonNull
  public final ImageView ivLegalIdCardHandHeld;

  @NonNull
  public final ImageView ivLegalIdCardObverse;

  @NonNull
  public final ImageView ivPowerOfAttorney;

  @NonNull
  public final LinearLayout llBusinessLicense;

  @NonNull
  public final LinearLayout llCertificateOfLegalRepresentative;

  @NonNull
  public final LinearLayout llIdCardFront;

  @NonNull
  public final LinearLayout llIdCardHandHeld;

  @NonNull
  public final LinearLayout llIdCardObverse;

  @NonNull
  public final LinearLayout llLegalIdCardFront;

  @NonNull
  public final LinearLayout llLegalIdCardHandHeld;

  @NonNull
  public final LinearLayout llLegalIdCardObverse;

  @NonNull
  public final LinearLayout llPowerOfAttorney;

  @NonNull
  public final RelativeLayout rlBusinessLicense;

  @NonNull
  public final RelativeLayout rlCertificateOfLegalRepresentative;

  @NonNull
  public final RelativeLayout rlIdCardFront;

  @NonNull
  public final RelativeLayout rlIdCardHandHeld;

  @NonNull
  public final RelativeLayout rlIdCardObverse;

  @NonNull
  public final RelativeLayout rlLegalIdCardFront;

  @NonNull
  public final RelativeLayout rlLegalIdCardHandHeld;

  @NonNull
  public final RelativeLayout rlLegalIdCardObverse;

  @NonNull
  public final RelativeLayout rlPowerOfAttorney;

  /**
   * A nested binding object rather than a View, so the bar's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvNext;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores references
   * without checking them and relies on bind having already rejected nulls.
   */
  private ActivityApplyUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivCertificateOfLegalRepresentative,
      @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardHandHeld,
      @NonNull ImageView ivIdCardObverse, @NonNull ImageView ivLegalIdCardFront,
      @NonNull ImageView ivLegalIdCardHandHeld, @NonNull ImageView ivLegalIdCardObverse,
      @NonNull ImageView ivPowerOfAttorney, @NonNull LinearLayout llBusinessLicense,
      @NonNull LinearLayout llCertificateOfLegalRepresentative, @NonNull LinearLayout llIdCardFront,
      @NonNull LinearLayout llIdCardHandHeld, @NonNull LinearLayout llIdCardObverse,
      @NonNull LinearLayout llLegalIdCardFront, @NonNull LinearLayout llLegalIdCardHandHeld,
      @NonNull LinearLayout llLegalIdCardObverse, @NonNull LinearLayout llPowerOfAttorney,
      @NonNull RelativeLayout rlBusinessLicense,
      @NonNull RelativeLayout rlCertificateOfLegalRepresentative,
      @NonNull RelativeLayout rlIdCardFront, @NonNull RelativeLayout rlIdCardHandHeld,
      @NonNull RelativeLayout rlIdCardObverse, @NonNull RelativeLayout rlLegalIdCardFront,
      @NonNull RelativeLayout rlLegalIdCardHandHeld, @NonNull RelativeLayout rlLegalIdCardObverse,
      @NonNull RelativeLayout rlPowerOfAttorney, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivCertificateOfLegalRepresentative = ivCertificateOfLegalRepresentative;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardHandHeld = ivIdCardHandHeld;
    this.ivIdCardObverse = ivIdCardObverse;
    this.ivLegalIdCardFront = ivLegalIdCardFront;
    this.ivLegalIdCardHandHeld = ivLegalIdCardHandHeld;
    this.ivLegalIdCardObverse = ivLegalIdCardObverse;
    this.ivPowerOfAttorney = ivPowerOfAttorney;
    this.llBusinessLicense = llBusinessLicense;
    this.llCertificateOfLegalRepresentative = llCertificateOfLegalRepresentative;
    this.llIdCardFront = llIdCardFront;
    this.llIdCardHandHeld = llIdCardHandHeld;
    this.llIdCardObverse = llIdCardObverse;
    this.llLegalIdCardFront = llLegalIdCardFront;
    this.llLegalIdCardHandHeld = llLegalIdCardHandHeld;
    this.llLegalIdCardObverse = llLegalIdCardObverse;
    this.llPowerOfAttorney = llPowerOfAttorney;
    this.rlBusinessLicense = rlBusinessLicense;
    this.rlCertificateOfLegalRepresentative = rlCertificateOfLegalRepresentative;
    this.rlIdCardFront = rlIdCardFront;
    this.rlIdCardHandHeld = rlIdCardHandHeld;
    this.rlIdCardObverse = rlIdCardObverse;
    this.rlLegalIdCardFront = rlLegalIdCardFront;
    this.rlLegalIdCardHandHeld = rlLegalIdCardHandHeld;
    this.rlLegalIdCardObverse = rlLegalIdCardObverse;
    this.rlPowerOfAttorney = rlPowerOfAttorney;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so comparing it by identity with the
    // inflated or supplied root holds.
    return rootView;
  }

  @NonNull
  public static ActivityApplyUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. LayoutInflater then ignores the layout_ attributes on the XML root, so
    // use the three-argument form when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets LayoutParams built for it. attachToRoot stays
    // false because LayoutInflater would otherwise return the parent, and bind would then search
    // from the wrong view.
    View root = inflater.inflate(R.layout.activity_apply_upload_image, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, but lookups still search only within root and
    // its descendants.
    return bind(root);
  }

  @NonNull
  public static ActivityApplyUploadImageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      // Lookups run in this order and stop at the first absent view. For example, if both
      // iv_idCardFront and tv_next were missing, only iv_idCardFront would be reported.
      id = R.id.iv_businessLicense;
      // findViewById searches rootView and its descendants and returns the first match. If a view
      // with this id exists but is not an ImageView, the assignment throws a ClassCastException
      // instead of taking the break.
      ImageView ivBusinessLicense = rootView.findViewById(id);
      if (ivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.iv_certificateOfLegalRepresentative;
      ImageView ivCertificateOfLegalRepresentative = rootView.findViewById(id);
      if (ivCertificateOfLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.iv_idCardFront;
      ImageView ivIdCardFront = rootView.findViewById(id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_idCardHandHeld;
      ImageView ivIdCardHandHeld = rootView.findViewById(id);
      if (ivIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.iv_idCardObverse;
      ImageView ivIdCardObverse = rootView.findViewById(id);
      if (ivIdCardObverse == null) {
        break missingId;
      }

      id = R.id.iv_legalIdCardFront;
      ImageView ivLegalIdCardFront = rootView.findViewById(id);
      if (ivLegalIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_legalIdCardHandHeld;
      ImageView ivLegalIdCardHandHeld = rootView.findViewById(id);
      if (ivLegalIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.iv_legalIdCardObverse;
      ImageView ivLegalIdCardObverse = rootView.findViewById(id);
      if (ivLegalIdCardObverse == null) {
        break missingId;
      }

      id = R.id.iv_powerOfAttorney;
      ImageView ivPowerOfAttorney = rootView.findViewById(id);
      if (ivPowerOfAttorney == null) {
        break missingId;
      }

      // The second group: the nine LinearLayouts, checked in the same slot order as the ImageViews
      // above.
      id = R.id.ll_businessLicense;
      LinearLayout llBusinessLicense = rootView.findViewById(id);
      if (llBusinessLicense == null) {
        break missingId;
      }

      id = R.id.ll_certificateOfLegalRepresentative;
      LinearLayout llCertificateOfLegalRepresentative = rootView.findViewById(id);
      if (llCertificateOfLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.ll_idCardFront;
      LinearLayout llIdCardFront = rootView.findViewById(id);
      if (llIdCardFront == null) {
        break missingId;
      }

      id = R.id.ll_idCardHandHeld;
      LinearLayout llIdCardHandHeld = rootView.findViewById(id);
      if (llIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.ll_idCardObverse;
      LinearLayout llIdCardObverse = rootView.findViewById(id);
      if (llIdCardObverse == null) {
        break missingId;
      }

      id = R.id.ll_legalIdCardFront;
      LinearLayout llLegalIdCardFront = rootView.findViewById(id);
      if (llLegalIdCardFront == null) {
        break missingId;
      }

      id = R.id.ll_legalIdCardHandHeld;
      LinearLayout llLegalIdCardHandHeld = rootView.findViewById(id);
      if (llLegalIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.ll_legalIdCardObverse;
      LinearLayout llLegalIdCardObverse = rootView.findViewById(id);
      if (llLegalIdCardObverse == null) {
        break missingId;
      }

      id = R.id.ll_powerOfAttorney;
      LinearLayout llPowerOfAttorney = rootView.findViewById(id);
      if (llPowerOfAttorney == null) {
        break missingId;
      }

      // The third group: the nine RelativeLayouts, again in the same slot order.
      id = R.id.rl_businessLicense;
      RelativeLayout rlBusinessLicense = rootView.findViewById(id);
      if (rlBusinessLicense == null) {
        break missingId;
      }

      id = R.id.rl_certificateOfLegalRepresentative;
      RelativeLayout rlCertificateOfLegalRepresentative = rootView.findViewById(id);
      if (rlCertificateOfLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.rl_idCardFront;
      RelativeLayout rlIdCardFront = rootView.findViewById(id);
      if (rlIdCardFront == null) {
        break missingId;
      }

      id = R.id.rl_idCardHandHeld;
      RelativeLayout rlIdCardHandHeld = rootView.findViewById(id);
      if (rlIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.rl_idCardObverse;
      RelativeLayout rlIdCardObverse = rootView.findViewById(id);
      if (rlIdCardObverse == null) {
        break missingId;
      }

      id = R.id.rl_legalIdCardFront;
      RelativeLayout rlLegalIdCardFront = rootView.findViewById(id);
      if (rlLegalIdCardFront == null) {
        break missingId;
      }

      id = R.id.rl_legalIdCardHandHeld;
      RelativeLayout rlLegalIdCardHandHeld = rootView.findViewById(id);
      if (rlLegalIdCardHandHeld == null) {
        break missingId;
      }

      id = R.id.rl_legalIdCardObverse;
      RelativeLayout rlLegalIdCardObverse = rootView.findViewById(id);
      if (rlLegalIdCardObverse == null) {
        break missingId;
      }

      id = R.id.rl_powerOfAttorney;
      RelativeLayout rlPowerOfAttorney = rootView.findViewById(id);
      if (rlPowerOfAttorney == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed to LayoutTitleBarBinding, which does its
      // own typed lookups inside the included bar.
      View titleBar;
      id = R.id.title_bar;
      titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before tv_next is checked, so any exception raised here surfaces ahead of a missing
      // tv_next.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws a ClassCastException even
      // after every child was found. The arguments must follow the constructor's parameter order,
      // and swapping two of the same type would still compile.
      return new ActivityApplyUploadImageBinding((LinearLayout) rootView, ivBusinessLicense,
          ivCertificateOfLegalRepresentative, ivIdCardFront, ivIdCardHandHeld, ivIdCardObverse,
          ivLegalIdCardFront, ivLegalIdCardHandHeld, ivLegalIdCardObverse, ivPowerOfAttorney,
          llBusinessLicense, llCertificateOfLegalRepresentative, llIdCardFront, llIdCardHandHeld,
          llIdCardObverse, llLegalIdCardFront, llLegalIdCardHandHeld, llLegalIdCardObverse,
          llPowerOfAttorney, rlBusinessLicense, rlCertificateOfLegalRepresentative, rlIdCardFront,
          rlIdCardHandHeld, rlIdCardObverse, rlLegalIdCardFront, rlLegalIdCardHandHeld,
          rlLegalIdCardObverse, rlPowerOfAttorney, binding_titleBar, tvNext);
    }
    // Reached only by a break, so id holds the failed id. getResourceName turns it into a
    // "package:type/entry" string ending in, for example, id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix with that name appended, such as "Missing required view with
    // ID: " followed by the ending id/tv_next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
