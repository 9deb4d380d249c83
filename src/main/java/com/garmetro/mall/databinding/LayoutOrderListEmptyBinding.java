/*
 * Wraps the layout_order_list_empty root as a LinearLayout without child fields. Both inflate
 * overloads inflate detached, add the root to the parent only on request, and pass it to bind.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

import java.util.Objects;

/**
 * layout_order_list_empty.xml 的 ViewBinding 类。
 */
public final class LayoutOrderListEmptyBinding implements ViewBinding {

    private final LinearLayout rootView;

    private LayoutOrderListEmptyBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static LayoutOrderListEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutOrderListEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.layout_order_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutOrderListEmptyBinding bind(View view) {
        // Rejects null with the message rootView, since casting null succeeds and would otherwise
        // store a null root.
        Objects.requireNonNull(view, "rootView");
        return new LayoutOrderListEmptyBinding((LinearLayout) view);
    }
}
