/*
 * Binds the layout_title_bar tree, whose root is a RelativeLayout, to typed fields for ImageView
 * iv_back, RelativeLayout rl_back and TextView tv_titlebar. The inflate overloads inflate
 * detached, add the root to the parent only on request, and call bind. bind resolves all three
 * children before the private constructor runs.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/**
 * layout_title_bar.xml 的 ViewBinding 类。
 */
public final class LayoutTitleBarBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView ivBack;
    public final RelativeLayout rlBack;
    public final TextView tvTitlebar;

    private LayoutTitleBarBinding(RelativeLayout rootView,
                                   ImageView ivBack,
                                   RelativeLayout rlBack,
                                   TextView tvTitlebar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlBack = rlBack;
        this.tvTitlebar = tvTitlebar;
    }

    /**
     * Unlike the LinearLayout-rooted bindings, this root is a RelativeLayout, so getRoot returns
     * that type.
     */
    @Override
    public RelativeLayout getRoot() { return rootView; }

    public static LayoutTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false. If attachToParent is true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTitleBarBinding bind(View view) {
        // The first missing ID among iv_back, rl_back and tv_titlebar throws NullPointerException
        // naming it. The cast at the end requires a RelativeLayout root.
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_back)));
        }
        RelativeLayout rlBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        if (rlBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_back)));
        }
        TextView tvTitlebar = (TextView) view.findViewById(R.id.tv_titlebar);
        if (tvTitlebar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_titlebar)));
        }
        return new LayoutTitleBarBinding((RelativeLayout) view, ivBack, rlBack, tvTitlebar);
    }
}
