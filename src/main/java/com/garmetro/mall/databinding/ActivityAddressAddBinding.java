/*
 * Wraps an inflated activity_address_add layout and exposes its required children as typed,
 * non-null fields. Both inflate overloads inflate the layout and pass the root to bind, and
 * callers holding an already inflated root can call bind directly. bind looks up every view before
 * calling the private constructor, so an instance exists only when all nine children were found.
 * Otherwise it throws a NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garmetro.mall.R;

/** A view binding class for the layout {@code com.garmetro.mall:layout/activity_address_add.xml}. */
public final class ActivityAddressAddBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDefault;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etContactName;

  @NonNull
  public final EditText etContactPhone;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * A nested binding for the included title bar, not a plain view, so the title bar's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvSave;

  private ActivityAddressAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbDefault, @NonNull EditText etAddress,
      @NonNull EditText etContactName, @NonNull EditText etContactPhone,
      @NonNull EditText etProvince, @NonNull RelativeLayout rlLocation,
      @NonNull NestedScrollView scroll, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cbDefault = cbDefault;
    this.etAddress = etAddress;
    this.etContactName = etContactName;
    this.etContactPhone = etContactPhone;
    this.etProvince = etProvince;
    this.rlLocation = rlLocation;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // container, but the explicit addView below does the attaching, so root is always the layout's
    // own root view.
    View root = inflater.inflate(R.layout.activity_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressAddBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error below.
    missingId: {
      id = R.id.cb_default;
      AppCompatCheckBox cbDefault = rootView.findViewById(id);
      if (cbDefault == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_contact_name;
      EditText etContactName = rootView.findViewById(id);
      if (etContactName == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      EditText etContactPhone = rootView.findViewById(id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = rootView.findViewById(id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = rootView.findViewById(id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding type and leaves lookups inside the title
      // bar to that class.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ActivityAddressAddBinding((LinearLayout) rootView, cbDefault, etAddress,
          etContactName, etContactPhone, etProvince, rlLocation, scroll, binding_titleBar, tvSave);
    }
    // Converts the numeric ID into its full resource name, so a missing et_province is reported as
    // com.garmetro.mall:id/et_province instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
