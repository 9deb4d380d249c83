/*
 * Binds the layout_shopnumber_control tree to typed fields for ImageView iv_down, ImageView iv_up
 * and TextView tv_number. The inflate overloads inflate detached, optionally add the root to the
 * parent, and then call bind. bind resolves all three children before construction, so returned
 * fields are never null.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * layout_shopnumber_control.xml 的 ViewBinding 类。
 */
public final class LayoutShopnumberControlBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivDown;
    public final ImageView ivUp;
    public final TextView tvNumber;

    private LayoutShopnumberControlBinding(LinearLayout rootView, ImageView ivDown, ImageView ivUp, TextView tvNumber) {
        this.rootView = rootView;
        this.ivDown = ivDown;
        this.ivUp = ivUp;
        this.tvNumber = tvNumber;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static LayoutShopnumberControlBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static LayoutShopnumberControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches. addView does so only when attachToParent is true, and
        // it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_shopnumber_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutShopnumberControlBinding bind(View view) {
        // Lookups run in the order iv_down, iv_up, tv_number, and the first missing one throws
        // NullPointerException naming its ID. The root must be a LinearLayout for the final cast.
        ImageView ivDown = (ImageView) view.findViewById(R.id.iv_down);
        if (ivDown == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_down)));
        }
        ImageView ivUp = (ImageView) view.findViewById(R.id.iv_up);
        if (ivUp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_up)));
        }
        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
        if (tvNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_number)));
        }
        return new LayoutShopnumberControlBinding((LinearLayout) view, ivDown, ivUp, tvNumber);
    }
}
