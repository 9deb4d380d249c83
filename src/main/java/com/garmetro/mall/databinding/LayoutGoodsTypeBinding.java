/*
 * Binds the layout_goods_type view tree to typed fields for two EditText views and one ImageView,
 * each found once by ID. Both inflate overloads end in bind, which checks every child before the
 * private constructor runs, so a returned instance never has a null field.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * layout_goods_type.xml 的 ViewBinding 类。
 */
public final class LayoutGoodsTypeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final EditText etGoodsName;
    public final EditText etNumber;
    public final ImageView ivModify;

    private LayoutGoodsTypeBinding(LinearLayout rootView, EditText etGoodsName,
                                   EditText etNumber, ImageView ivModify) {
        this.rootView = rootView;
        this.etGoodsName = etGoodsName;
        this.etNumber = etNumber;
        this.ivModify = ivModify;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static LayoutGoodsTypeBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static LayoutGoodsTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. The addView below
        // attaches the root only when asked, and it throws if parent is null.
        View root = inflater.inflate(R.layout.layout_goods_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutGoodsTypeBinding bind(View view) {
        // The first missing ID throws NullPointerException naming that resource, and later IDs are
        // not checked. The final cast assumes the root is a LinearLayout.
        EditText etGoodsName = (EditText) view.findViewById(R.id.et_goods_name);
        if (etGoodsName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_goods_name)));
        }
        EditText etNumber = (EditText) view.findViewById(R.id.et_number);
        if (etNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_number)));
        }
        ImageView ivModify = (ImageView) view.findViewById(R.id.iv_modify);
        if (ivModify == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_modify)));
        }
        return new LayoutGoodsTypeBinding((LinearLayout) view, etGoodsName, etNumber, ivModify);
    }
}
