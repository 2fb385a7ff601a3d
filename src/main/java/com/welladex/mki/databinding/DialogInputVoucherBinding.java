/*
 * Holds typed references to the two input fields of the dialog_input_voucher layout, whose root is
 * a LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated view to bind. Both paths end in bind, which looks up each child by resource
 * id and builds the holder only when every lookup succeeds.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogInputVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCatatanVoucher;

  @NonNull
  public final TextInputEditText fieldKodeVoucher;

  private DialogInputVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCatatanVoucher, @NonNull TextInputEditText fieldKodeVoucher) {
    this.rootView = rootView;
    this.etCatatanVoucher = etCatatanVoucher;
    this.fieldKodeVoucher = fieldKodeVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters for the root, but
    // attaching is left false here and done below only when asked.
    View root = inflater.inflate(R.layout.dialog_input_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first view that was not found; later ids are not checked.
    missingId: {
      id = R.id.etCatatanVoucher;
      AppCompatEditText etCatatanVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etCatatanVoucher == null) {
        break missingId;
      }

      id = R.id.fieldKodeVoucher;
      TextInputEditText fieldKodeVoucher = ViewBindings.findChildViewById(rootView, id);
      if (fieldKodeVoucher == null) {
        break missingId;
      }

      return new DialogInputVoucherBinding((LinearLayout) rootView, etCatatanVoucher,
          fieldKodeVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
