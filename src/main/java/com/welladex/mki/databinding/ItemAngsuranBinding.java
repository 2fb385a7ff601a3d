/*
 * Binds the R.layout.item_angsuran layout, a LinearLayout root holding a TextInputLayout, a
 * TextInputEditText and a text view, to typed fields. inflate creates the tree, and bind checks
 * the three ids in order. bind either builds the binding or throws, naming the first id it did not
 * find.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemAngsuranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText fieldNominalAngsuran;

  @NonNull
  public final TextInputLayout inputLayoutNominal;

  @NonNull
  public final AppCompatTextView tvTanggalAngsuran;

  private ItemAngsuranBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText fieldNominalAngsuran,
      @NonNull TextInputLayout inputLayoutNominal,
      @NonNull AppCompatTextView tvTanggalAngsuran) {
    this.rootView = rootView;
    this.fieldNominalAngsuran = fieldNominalAngsuran;
    this.inputLayoutNominal = inputLayoutNominal;
    this.tvTanggalAngsuran = tvTanggalAngsuran;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAngsuranBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container layout params; the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAngsuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not the parent. The optional
    // add happens just below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_angsuran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAngsuranBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // fieldNominalAngsuran is checked before inputLayoutNominal. If both are absent, the message
    // names R.id.fieldNominalAngsuran.
    missingId: {
      id = R.id.fieldNominalAngsuran;
      TextInputEditText fieldNominalAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (fieldNominalAngsuran == null) {
        break missingId;
      }

      id = R.id.inputLayoutNominal;
      TextInputLayout inputLayoutNominal = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNominal == null) {
        break missingId;
      }

      id = R.id.tv_tanggal_angsuran;
      AppCompatTextView tvTanggalAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalAngsuran == null) {
        break missingId;
      }

      // Works only when the bound root is a LinearLayout; otherwise a ClassCastException is thrown
      // here.
      return new ItemAngsuranBinding((LinearLayout) rootView, fieldNominalAngsuran,
          inputLayoutNominal, tvTanggalAngsuran);
    }
    // The message carries the full resource name of the failing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
