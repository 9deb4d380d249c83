/*
 * Gives typed access to the article detail screen's title bar, two title texts and a WebView.
 * inflate builds the layout and hands its root to bind. bind checks the four required views in
 * order and returns an instance only if all are found, otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package com.garmetro.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvArticleTitleSub;

  @NonNull
  public final WebView webview;

  private ActivityArticleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar, @NonNull TextView tvArticleTitle,
      @NonNull TextView tvArticleTitleSub, @NonNull WebView webview) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleTitleSub = tvArticleTitleSub;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. The parent, if given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // The title bar is checked first, so a missing bar is reported before any missing text or
      // web view.
      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The bar is wrapped in its own binding, so its inner views are reached through titleBar
      // rather than through this class.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_article_title;
      TextView tvArticleTitle = rootView.findViewById(id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_article_title_sub;
      TextView tvArticleTitleSub = rootView.findViewById(id);
      if (tvArticleTitleSub == null) {
        break missingId;
      }

      id = R.id.webview;
      // Found only within rootView's subtree. A view with this id that is not a WebView throws a
      // ClassCastException at this assignment.
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityArticleDetailBinding((LinearLayout) rootView, binding_titleBar,
          tvArticleTitle, tvArticleTitleSub, webview);
    }
    // id still holds the lookup that failed, and the resource name built from it appears in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
