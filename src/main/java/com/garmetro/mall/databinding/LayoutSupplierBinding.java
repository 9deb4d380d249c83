/*
 * Binds the layout_supplier view tree to sixteen typed child fields: seven EditText views, one
 * ImageView, four LinearLayout containers and four TextView views, each found once by ID. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * delegate to bind. bind looks up every child in field order and throws on the first absent one,
 * so the private constructor only receives non-null views. The fields are public and final, so
 * callers read them directly but cannot swap a view after binding.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * layout_supplier.xml 的 ViewBinding 类。
 */
public final class LayoutSupplierBinding implements ViewBinding {

    /**
     * This is the root handed to bind and cast to LinearLayout. getRoot returns it with that type,
     * so callers need no cast.
     */
    private final LinearLayout rootView;
    /**
     * The seven EditText fields come from IDs et_supplier_company_address through
     * et_supplier_transport_company. bind casts each one to EditText, so a view of an unrelated
     * class under one of these IDs throws ClassCastException.
     */
    public final EditText etSupplierCompanyAddress;
    public final EditText etSupplierCompanyContactName;
    public final EditText etSupplierCompanyContactPhone;
    public final EditText etSupplierCompanyName;
    public final EditText etSupplierGoodsName;
    public final EditText etSupplierGoodsNumber;
    public final EditText etSupplierTransportCompany;
    public final ImageView ivSupplierGoodsAdd;
    /**
     * The four LinearLayout fields are looked up under the root like the other children, and bind
     * casts each of them to LinearLayout.
     */
    public final LinearLayout llSupplierCompanyType;
    public final LinearLayout llSupplierDeliveryType;
    public final LinearLayout llSupplierGoods;
    public final LinearLayout llSupplierTransportType;
    /**
     * The four TextView fields are checked last in bind, so a missing one is reported only after
     * all earlier lookups succeed.
     */
    public final TextView tvSupplierCompanyType;
    public final TextView tvSupplierDelete;
    public final TextView tvSupplierDeliveryType;
    public final TextView tvSupplierTransportType;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked every argument for null.
     */
    private LayoutSupplierBinding(LinearLayout rootView,
                                  EditText etSupplierCompanyAddress,
                                  EditText etSupplierCompanyContactName,
                                  EditText etSupplierCompanyContactPhone,
                                  EditText etSupplierCompanyName,
                                  EditText etSupplierGoodsName,
                                  EditText etSupplierGoodsNumber,
                                  EditText etSupplierTransportCompany,
                                  ImageView ivSupplierGoodsAdd,
                                  LinearLayout llSupplierCompanyType,
                                  LinearLayout llSupplierDeliveryType,
                                  LinearLayout llSupplierGoods,
                                  LinearLayout llSupplierTransportType,
                                  TextView tvSupplierCompanyType,
                                  TextView tvSupplierDelete,
                                  TextView tvSupplierDeliveryType,
                                  TextView tvSupplierTransportType) {
        // This only stores references and does no lookup or validation of its own.
        this.rootView = rootView;
        this.etSupplierCompanyAddress = etSupplierCompanyAddress;
        this.etSupplierCompanyContactName = etSupplierCompanyContactName;
        this.etSupplierCompanyContactPhone = etSupplierCompanyContactPhone;
        this.etSupplierCompanyName = etSupplierCompanyName;
        this.etSupplierGoodsName = etSupplierGoodsName;
        this.etSupplierGoodsNumber = etSupplierGoodsNumber;
        this.etSupplierTransportCompany = etSupplierTransportCompany;
        this.ivSupplierGoodsAdd = ivSupplierGoodsAdd;
        this.llSupplierCompanyType = llSupplierCompanyType;
        this.llSupplierDeliveryType = llSupplierDeliveryType;
        this.llSupplierGoods = llSupplierGoods;
        this.llSupplierTransportType = llSupplierTransportType;
        this.tvSupplierCompanyType = tvSupplierCompanyType;
        this.tvSupplierDelete = tvSupplierDelete;
        this.tvSupplierDeliveryType = tvSupplierDeliveryType;
        this.tvSupplierTransportType = tvSupplierTransportType;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static LayoutSupplierBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    public static LayoutSupplierBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false, so the root gets parent layout params without
        // being added. addView below adds it once, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_supplier, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSupplierBinding bind(View view) {
        // Each block looks up one ID under the given view and throws NullPointerException with the
        // resource name if it is absent. For example, a tree lacking et_supplier_goods_number
        // stops there after five successful lookups, and the remaining ten IDs are never searched.
        EditText etSupplierCompanyAddress = (EditText) view.findViewById(R.id.et_supplier_company_address);
        if (etSupplierCompanyAddress == null) {
            // getResourceName turns the ID into its full resource name for the message, and it
            // throws Resources.NotFoundException itself if the view's resources do not know the
            // ID.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_company_address)));
        }
        EditText etSupplierCompanyContactName = (EditText) view.findViewById(R.id.et_supplier_company_contact_name);
        if (etSupplierCompanyContactName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_company_contact_name)));
        }
        EditText etSupplierCompanyContactPhone = (EditText) view.findViewById(R.id.et_supplier_company_contact_phone);
        if (etSupplierCompanyContactPhone == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_company_contact_phone)));
        }
        EditText etSupplierCompanyName = (EditText) view.findViewById(R.id.et_supplier_company_name);
        if (etSupplierCompanyName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_company_name)));
        }
        EditText etSupplierGoodsName = (EditText) view.findViewById(R.id.et_supplier_goods_name);
        if (etSupplierGoodsName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_goods_name)));
        }
        EditText etSupplierGoodsNumber = (EditText) view.findViewById(R.id.et_supplier_goods_number);
        if (etSupplierGoodsNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_goods_number)));
        }
        EditText etSupplierTransportCompany = (EditText) view.findViewById(R.id.et_supplier_transport_company);
        if (etSupplierTransportCompany == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_supplier_transport_company)));
        }
        ImageView ivSupplierGoodsAdd = (ImageView) view.findViewById(R.id.iv_supplier_goods_add);
        if (ivSupplierGoodsAdd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_supplier_goods_add)));
        }
        // The container lookups come after the EditText and ImageView checks, and their position
        // only affects which missing ID is reported first.
        LinearLayout llSupplierCompanyType = (LinearLayout) view.findViewById(R.id.ll_supplier_company_type);
        if (llSupplierCompanyType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_supplier_company_type)));
        }
        LinearLayout llSupplierDeliveryType = (LinearLayout) view.findViewById(R.id.ll_supplier_delivery_type);
        if (llSupplierDeliveryType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_supplier_delivery_type)));
        }
        LinearLayout llSupplierGoods = (LinearLayout) view.findViewById(R.id.ll_supplier_goods);
        if (llSupplierGoods == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_supplier_goods)));
        }
        LinearLayout llSupplierTransportType = (LinearLayout) view.findViewById(R.id.ll_supplier_transport_type);
        if (llSupplierTransportType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_supplier_transport_type)));
        }
        // The TextView casts also accept any subclass of TextView, since the cast only requires
        // assignability.
        TextView tvSupplierCompanyType = (TextView) view.findViewById(R.id.tv_supplier_company_type);
        if (tvSupplierCompanyType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_supplier_company_type)));
        }
        TextView tvSupplierDelete = (TextView) view.findViewById(R.id.tv_supplier_delete);
        if (tvSupplierDelete == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_supplier_delete)));
        }
        TextView tvSupplierDeliveryType = (TextView) view.findViewById(R.id.tv_supplier_delivery_type);
        if (tvSupplierDeliveryType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_supplier_delivery_type)));
        }
        TextView tvSupplierTransportType = (TextView) view.findViewById(R.id.tv_supplier_transport_type);
        if (tvSupplierTransportType == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_supplier_transport_type)));
        }
        // Arguments follow the constructor's parameter order. The root cast throws
        // ClassCastException if the root is not a LinearLayout.
        return new LayoutSupplierBinding((LinearLayout) view,
                etSupplierCompanyAddress, etSupplierCompanyContactName,
                etSupplierCompanyContactPhone, etSupplierCompanyName,
                etSupplierGoodsName, etSupplierGoodsNumber,
                etSupplierTransportCompany, ivSupplierGoodsAdd,
                llSupplierCompanyType, llSupplierDeliveryType,
                llSupplierGoods, llSupplierTransportType,
                tvSupplierCompanyType, tvSupplierDelete,
                tvSupplierDeliveryType, tvSupplierTransportType);
    }
}
