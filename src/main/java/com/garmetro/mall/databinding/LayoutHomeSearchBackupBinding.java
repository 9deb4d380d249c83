/*
 * Binds the layout_home_search_backup view tree to typed fields for a search field, two ImageView
 * views, an AppCompatImageView and a LinearLayout, each found once by ID. The inflate overloads
 * inflate without attaching, optionally add the root to the parent, then hand it to bind. bind
 * checks all five children before calling the private constructor, so every public field of a
 * returned instance is non-null.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * layout_home_search_backup.xml 的 ViewBinding 类。
 */
public final class LayoutHomeSearchBackupBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * etHomeSearch and ivHomeSearch are AppCompat types, and bind casts to them. The views in the
     * layout must be those classes or subclasses, or a ClassCastException results.
     */
    public final AppCompatEditText etHomeSearch;
    public final ImageView ivHomeMsg;
    public final ImageView ivHomeQrcode;
    public final AppCompatImageView ivHomeSearch;
    public final LinearLayout llHomeLocation;

    private LayoutHomeSearchBackupBinding(LinearLayout rootView,
                                          AppCompatEditText etHomeSearch,
                                          ImageView ivHomeMsg,
                                          ImageView ivHomeQrcode,
                                          AppCompatImageView ivHomeSearch,
                                          LinearLayout llHomeLocation) {
        this.rootView = rootView;
        this.etHomeSearch = etHomeSearch;
        this.ivHomeMsg = ivHomeMsg;
        this.ivHomeQrcode = ivHomeQrcode;
        this.ivHomeSearch = ivHomeSearch;
        this.llHomeLocation = llHomeLocation;
    }

    @Override
    public LinearLayout getRoot() { return rootView; }

    public static LayoutHomeSearchBackupBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the root is returned detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static LayoutHomeSearchBackupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater turn the XML layout attributes
        // into params for that parent, while attaching is left to addView.
        View root = inflater.inflate(R.layout.layout_home_search_backup, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and a null parent then throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHomeSearchBackupBinding bind(View view) {
        // Checks run in this order, and the first absent ID throws NullPointerException with its
        // resource name. For example, a tree lacking iv_home_msg fails there before iv_home_qrcode
        // is looked up.
        AppCompatEditText etHomeSearch = (AppCompatEditText) view.findViewById(R.id.et_home_search);
        if (etHomeSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.et_home_search)));
        }
        ImageView ivHomeMsg = (ImageView) view.findViewById(R.id.iv_home_msg);
        if (ivHomeMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_home_msg)));
        }
        ImageView ivHomeQrcode = (ImageView) view.findViewById(R.id.iv_home_qrcode);
        if (ivHomeQrcode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_home_qrcode)));
        }
        AppCompatImageView ivHomeSearch = (AppCompatImageView) view.findViewById(R.id.iv_home_search);
        if (ivHomeSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_home_search)));
        }
        LinearLayout llHomeLocation = (LinearLayout) view.findViewById(R.id.ll_home_location);
        if (llHomeLocation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_home_location)));
        }
        // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
        return new LayoutHomeSearchBackupBinding((LinearLayout) view, etHomeSearch, ivHomeMsg,
                ivHomeQrcode, ivHomeSearch, llHomeLocation);
    }
}
