/*
 * Wraps an inflated activity_apply layout and exposes its seventeen required children as typed,
 * non-null fields, one of them a nested title-bar binding. The inflate overloads inflate the
 * layout resource and pass the root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up the children one at a time in a fixed order inside a labeled block, and
 * only a fully resolved set reaches the private constructor. The first missing child ends binding
 * with a NullPointerException carrying that child's resource name.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/** A view binding class for the layout {@code com.garmetro.mall:layout/activity_apply.xml}. */
public final class ActivityApplyBinding implements ViewBinding {

  /**
   * The layout's root, kept private and returned by getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankId;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etCompanyAddress;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etLegal;

  @NonNull
  public final EditText etRegPrice;

  @NonNull
  public final EditText etTaxes;

  @NonNull
  public final LinearLayout llCreateDate;

  @NonNull
  public final RelativeLayout rlCompanyType;

  /**
   * A binding for the included title bar, not a view, so its children come from that binding's
   * fields rather than from lookups here.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvContactPhone;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only way to obtain an instance, which is what lets every field be
   * marked non-null.
   */
  private ActivityApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etBankId,
      @NonNull EditText etBankName, @NonNull EditText etCompanyAddress,
      @NonNull EditText etCompanyName, @NonNull EditText etContactName, @NonNull EditText etLegal,
      @NonNull EditText etRegPrice, @NonNull EditText etTaxes, @NonNull LinearLayout llCreateDate,
      @NonNull RelativeLayout rlCompanyType, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvCompanyName, @NonNull TextView tvContactPhone,
      @NonNull TextView tvCreateDate, @NonNull TextView tvEndTime, @NonNull TextView tvNext,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.etBankId = etBankId;
    this.etBankName = etBankName;
    this.etCompanyAddress = etCompanyAddress;
    this.etCompanyName = etCompanyName;
    this.etContactName = etContactName;
    this.etLegal = etLegal;
    this.etRegPrice = etRegPrice;
    this.etTaxes = etTaxes;
    this.llCreateDate = llCreateDate;
    this.rlCompanyType = rlCompanyType;
    this.titleBar = titleBar;
    this.tvCompanyName = tvCompanyName;
    this.tvContactPhone = tvContactPhone;
    this.tvCreateDate = tvCreateDate;
    this.tvEndTime = tvEndTime;
    this.tvNext = tvNext;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_apply, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if a required child is missing the exception is
      // thrown with the inflated root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it holds exactly the ID that came back
    // null.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor call and falls through
    // to the exception code.
    missingId: {
      id = R.id.et_bank_id;
      EditText etBankId = rootView.findViewById(id);
      if (etBankId == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      EditText etBankName = rootView.findViewById(id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_company_address;
      EditText etCompanyAddress = rootView.findViewById(id);
      if (etCompanyAddress == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = rootView.findViewById(id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = rootView.findViewById(id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_legal;
      EditText etLegal = rootView.findViewById(id);
      if (etLegal == null) {
        break missingId;
      }

      id = R.id.et_reg_price;
      EditText etRegPrice = rootView.findViewById(id);
      if (etRegPrice == null) {
        break missingId;
      }

      id = R.id.et_taxes;
      EditText etTaxes = rootView.findViewById(id);
      if (etTaxes == null) {
        break missingId;
      }

      id = R.id.ll_create_date;
      LinearLayout llCreateDate = rootView.findViewById(id);
      if (llCreateDate == null) {
        break missingId;
      }

      id = R.id.rl_company_type;
      RelativeLayout rlCompanyType = rootView.findViewById(id);
      if (rlCompanyType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding type; any lookups inside the title bar
      // belong to that class, not to this method.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = rootView.findViewById(id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded; the cast requires the layout's root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityApplyBinding((LinearLayout) rootView, etBankId, etBankName,
          etCompanyAddress, etCompanyName, etContactName, etLegal, etRegPrice, etTaxes,
          llCreateDate, rlCompanyType, binding_titleBar, tvCompanyName, tvContactPhone,
          tvCreateDate, tvEndTime, tvNext, tvStartTime);
    }
    // Only the first failure in lookup order is reported: if both et_bank_id and tv_next are
    // absent, the first lookup breaks, and the message names only com.garmetro.mall:id/et_bank_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
