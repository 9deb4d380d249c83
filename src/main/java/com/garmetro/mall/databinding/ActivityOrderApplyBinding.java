/*
 * Binds the activity_order_apply form layout, exposing its text inputs, icons, row containers,
 * scroll view, title bar and text views as public final fields. inflate creates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind resolves thirty-four children
 * by id in alphabetical order of their id names. It wraps title_bar in a LayoutTitleBarBinding and
 * passes everything to the private constructor. The first id it cannot find ends the search with a
 * NullPointerException naming that id.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ActivityOrderApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fourteen EditText fields follow, from etAmount to etWarehouseName, each filled from the et_ id
   * of the same name in snake case; for example, etSupplierGoodsNumber comes from
   * et_supplier_goods_number.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etCompanyAddress;

  @NonNull
  public final EditText etCompanyContactName;

  @NonNull
  public final EditText etCompanyContactPhone;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final EditText etSupplierCompanyAddress;

  @NonNull
  public final EditText etSupplierCompanyContactName;

  @NonNull
  public final EditText etSupplierCompanyContactPhone;

  @NonNull
  public final EditText etSupplierCompanyName;

  @NonNull
  public final EditText etSupplierGoodsName;

  @NonNull
  public final EditText etSupplierGoodsNumber;

  @NonNull
  public final EditText etSupplierTransportCompany;

  @NonNull
  public final EditText etWarehouseName;

  /**
   * The three ImageView fields come from the iv_ ids; their type is enforced only by the
   * assignment cast in bind.
   */
  @NonNull
  public final ImageView ivGoodsModify;

  @NonNull
  public final ImageView ivSupplierGoodsAdd;

  @NonNull
  public final ImageView ivWarehouseModify;

  /**
   * Eight LinearLayout fields come from the ll_ ids. They are separate from rootView, which is
   * also a LinearLayout but is taken from bind's argument rather than looked up by id.
   */
  @NonNull
  public final LinearLayout llCompanyType;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llSupplier;

  @NonNull
  public final LinearLayout llSupplierCompanyType;

  @NonNull
  public final LinearLayout llSupplierDeliveryType;

  @NonNull
  public final LinearLayout llSupplierGoods;

  @NonNull
  public final LinearLayout llSupplierTransportType;

  @NonNull
  public final LinearLayout llWarehouse;

  @NonNull
  public final NestedScrollView scv;

  /**
   * Nested binding returned by LayoutTitleBarBinding.bind for the title_bar view, not the view
   * itself.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Seven TextView fields come from the tv_ ids, which are the last group in the alphabetical
   * order bind follows.
   */
  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvCompanyType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSupplierAdd;

  @NonNull
  public final TextView tvSupplierCompanyType;

  @NonNull
  public final TextView tvSupplierDeliveryType;

  @NonNull
  public final TextView tvSupplierTransportType;

  /**
   * Takes the root plus the thirty-four children in the same order bind finds them. Many
   * parameters share a type, so two swapped arguments of the same type still compile, and the call
   * at the end of bind must match this order exactly.
   */
  private ActivityOrderApplyBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
      @NonNull EditText etCompanyAddress, @NonNull EditText etCompanyContactName,
      @NonNull EditText etCompanyContactPhone, @NonNull EditText etGoodsName,
      @NonNull EditText etNumber, @NonNull EditText etSupplierCompanyAddress,
      @NonNull EditText etSupplierCompanyContactName, @NonNull EditText etSupplierCompanyContactPhone,
      @NonNull EditText etSupplierCompanyName, @NonNull EditText etSupplierGoodsName,
      @NonNull EditText etSupplierGoodsNumber, @NonNull EditText etSupplierTransportCompany,
      @NonNull EditText etWarehouseName, @NonNull ImageView ivGoodsModify,
      @NonNull ImageView ivSupplierGoodsAdd, @NonNull ImageView ivWarehouseModify,
      @NonNull LinearLayout llCompanyType, @NonNull LinearLayout llGoods,
      @NonNull LinearLayout llSupplier, @NonNull LinearLayout llSupplierCompanyType,
      @NonNull LinearLayout llSupplierDeliveryType, @NonNull LinearLayout llSupplierGoods,
      @NonNull LinearLayout llSupplierTransportType, @NonNull LinearLayout llWarehouse,
      @NonNull NestedScrollView scv, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvCompanyName, @NonNull TextView tvCompanyType, @NonNull TextView tvSubmit,
      @NonNull TextView tvSupplierAdd, @NonNull TextView tvSupplierCompanyType,
      @NonNull TextView tvSupplierDeliveryType, @NonNull TextView tvSupplierTransportType) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etCompanyAddress = etCompanyAddress;
    this.etCompanyContactName = etCompanyContactName;
    this.etCompanyContactPhone = etCompanyContactPhone;
    this.etGoodsName = etGoodsName;
    this.etNumber = etNumber;
    this.etSupplierCompanyAddress = etSupplierCompanyAddress;
    this.etSupplierCompanyContactName = etSupplierCompanyContactName;
    this.etSupplierCompanyContactPhone = etSupplierCompanyContactPhone;
    this.etSupplierCompanyName = etSupplierCompanyName;
    this.etSupplierGoodsName = etSupplierGoodsName;
    this.etSupplierGoodsNumber = etSupplierGoodsNumber;
    this.etSupplierTransportCompany = etSupplierTransportCompany;
    this.etWarehouseName = etWarehouseName;
    this.ivGoodsModify = ivGoodsModify;
    this.ivSupplierGoodsAdd = ivSupplierGoodsAdd;
    this.ivWarehouseModify = ivWarehouseModify;
    this.llCompanyType = llCompanyType;
    this.llGoods = llGoods;
    this.llSupplier = llSupplier;
    this.llSupplierCompanyType = llSupplierCompanyType;
    this.llSupplierDeliveryType = llSupplierDeliveryType;
    this.llSupplierGoods = llSupplierGoods;
    this.llSupplierTransportType = llSupplierTransportType;
    this.llWarehouse = llWarehouse;
    this.scv = scv;
    this.titleBar = titleBar;
    this.tvCompanyName = tvCompanyName;
    this.tvCompanyType = tvCompanyType;
    this.tvSubmit = tvSubmit;
    this.tvSupplierAdd = tvSupplierAdd;
    this.tvSupplierCompanyType = tvSupplierCompanyType;
    this.tvSupplierDeliveryType = tvSupplierDeliveryType;
    this.tvSupplierTransportType = tvSupplierTransportType;
  }

  /**
   * Returns the root that bind cast to LinearLayout, so callers get the layout root without
   * casting it themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater never attaches; attaching is the explicit
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderApplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The block is labeled so each failed lookup can jump past the constructor call to the error
    // path; at that point, id holds the id of the lookup that failed.
    missingId: {
      // Lookups follow the alphabetical order of id names, so if both et_amount and tv_submit are
      // missing, the message names et_amount.
      id = R.id.et_amount;
      EditText etAmount = rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_company_address;
      EditText etCompanyAddress = rootView.findViewById(id);
      if (etCompanyAddress == null) {
        break missingId;
      }

      id = R.id.et_company_contact_name;
      EditText etCompanyContactName = rootView.findViewById(id);
      if (etCompanyContactName == null) {
        break missingId;
      }

      id = R.id.et_company_contact_phone;
      EditText etCompanyContactPhone = rootView.findViewById(id);
      if (etCompanyContactPhone == null) {
        break missingId;
      }

      id = R.id.et_goods_name;
      EditText etGoodsName = rootView.findViewById(id);
      if (etGoodsName == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      // The supplier inputs come after the company, goods and number inputs; a missing one stops
      // the search before any iv_, ll_ or tv_ view is tried.
      id = R.id.et_supplier_company_address;
      EditText etSupplierCompanyAddress = rootView.findViewById(id);
      if (etSupplierCompanyAddress == null) {
        break missingId;
      }

      id = R.id.et_supplier_company_contact_name;
      EditText etSupplierCompanyContactName = rootView.findViewById(id);
      if (etSupplierCompanyContactName == null) {
        break missingId;
      }

      id = R.id.et_supplier_company_contact_phone;
      EditText etSupplierCompanyContactPhone = rootView.findViewById(id);
      if (etSupplierCompanyContactPhone == null) {
        break missingId;
      }

      id = R.id.et_supplier_company_name;
      EditText etSupplierCompanyName = rootView.findViewById(id);
      if (etSupplierCompanyName == null) {
        break missingId;
      }

      id = R.id.et_supplier_goods_name;
      EditText etSupplierGoodsName = rootView.findViewById(id);
      if (etSupplierGoodsName == null) {
        break missingId;
      }

      id = R.id.et_supplier_goods_number;
      EditText etSupplierGoodsNumber = rootView.findViewById(id);
      if (etSupplierGoodsNumber == null) {
        break missingId;
      }

      id = R.id.et_supplier_transport_company;
      EditText etSupplierTransportCompany = rootView.findViewById(id);
      if (etSupplierTransportCompany == null) {
        break missingId;
      }

      id = R.id.et_warehouse_name;
      EditText etWarehouseName = rootView.findViewById(id);
      if (etWarehouseName == null) {
        break missingId;
      }

      // From here the lookups switch from EditText to ImageView; the expected type comes only from
      // the declared local variable.
      id = R.id.iv_goods_modify;
      ImageView ivGoodsModify = rootView.findViewById(id);
      if (ivGoodsModify == null) {
        break missingId;
      }

      id = R.id.iv_supplier_goods_add;
      ImageView ivSupplierGoodsAdd = rootView.findViewById(id);
      if (ivSupplierGoodsAdd == null) {
        break missingId;
      }

      id = R.id.iv_warehouse_modify;
      ImageView ivWarehouseModify = rootView.findViewById(id);
      if (ivWarehouseModify == null) {
        break missingId;
      }

      // Eight container lookups follow; ll_supplier is checked before ll_supplier_company_type
      // because the shorter name sorts first.
      id = R.id.ll_company_type;
      LinearLayout llCompanyType = rootView.findViewById(id);
      if (llCompanyType == null) {
        break missingId;
      }

      id = R.id.ll_goods;
      LinearLayout llGoods = rootView.findViewById(id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.ll_supplier;
      LinearLayout llSupplier = rootView.findViewById(id);
      if (llSupplier == null) {
        break missingId;
      }

      id = R.id.ll_supplier_company_type;
      LinearLayout llSupplierCompanyType = rootView.findViewById(id);
      if (llSupplierCompanyType == null) {
        break missingId;
      }

      id = R.id.ll_supplier_delivery_type;
      LinearLayout llSupplierDeliveryType = rootView.findViewById(id);
      if (llSupplierDeliveryType == null) {
        break missingId;
      }

      id = R.id.ll_supplier_goods;
      LinearLayout llSupplierGoods = rootView.findViewById(id);
      if (llSupplierGoods == null) {
        break missingId;
      }

      id = R.id.ll_supplier_transport_type;
      LinearLayout llSupplierTransportType = rootView.findViewById(id);
      if (llSupplierTransportType == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = rootView.findViewById(id);
      if (llWarehouse == null) {
        break missingId;
      }

      id = R.id.scv;
      // A view with id scv that is not a NestedScrollView throws ClassCastException here, not the
      // missing-view NullPointerException.
      NestedScrollView scv = rootView.findViewById(id);
      if (scv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is kept as a plain View only long enough to be null-checked and handed to
      // LayoutTitleBarBinding.bind.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, so the tv_ lookups after it
      // are never tried.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      // The remaining seven lookups are TextViews, running from tv_company_name to
      // tv_supplier_transport_type.
      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_company_type;
      TextView tvCompanyType = rootView.findViewById(id);
      if (tvCompanyType == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_supplier_add;
      TextView tvSupplierAdd = rootView.findViewById(id);
      if (tvSupplierAdd == null) {
        break missingId;
      }

      id = R.id.tv_supplier_company_type;
      TextView tvSupplierCompanyType = rootView.findViewById(id);
      if (tvSupplierCompanyType == null) {
        break missingId;
      }

      id = R.id.tv_supplier_delivery_type;
      TextView tvSupplierDeliveryType = rootView.findViewById(id);
      if (tvSupplierDeliveryType == null) {
        break missingId;
      }

      // Final check: getting past it means all thirty-four lookups found a view.
      id = R.id.tv_supplier_transport_type;
      TextView tvSupplierTransportType = rootView.findViewById(id);
      if (tvSupplierTransportType == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, and the title bar is passed as
      // the nested binding, not the raw view.
      return new ActivityOrderApplyBinding((LinearLayout) rootView, etAmount, etCompanyAddress,
          etCompanyContactName, etCompanyContactPhone, etGoodsName, etNumber,
          etSupplierCompanyAddress, etSupplierCompanyContactName, etSupplierCompanyContactPhone,
          etSupplierCompanyName, etSupplierGoodsName, etSupplierGoodsNumber,
          etSupplierTransportCompany, etWarehouseName, ivGoodsModify, ivSupplierGoodsAdd,
          ivWarehouseModify, llCompanyType, llGoods, llSupplier, llSupplierCompanyType,
          llSupplierDeliveryType, llSupplierGoods, llSupplierTransportType, llWarehouse, scv,
          binding_titleBar, tvCompanyName, tvCompanyType, tvSubmit, tvSupplierAdd,
          tvSupplierCompanyType, tvSupplierDeliveryType, tvSupplierTransportType);
    }
    // Reached only through a break, with id holding the missing view's id; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
