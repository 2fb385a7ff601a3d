/*
 * Binds the dialog_tambahbarang layout and exposes its EditText and its MaterialBetterSpinner,
 * from an external spinner library, as final fields next to the LinearLayout root. Both inflate
 * overloads end in bind, which needs both children and throws when either is missing.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class DialogTambahbarangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etJumlah;

  @NonNull
  public final MaterialBetterSpinner spinnerNama;

  private DialogTambahbarangBinding(@NonNull LinearLayout rootView, @NonNull EditText etJumlah,
      @NonNull MaterialBetterSpinner spinnerNama) {
    this.rootView = rootView;
    this.etJumlah = etJumlah;
    this.spinnerNama = spinnerNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTambahbarangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTambahbarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root rather than the
    // parent, which bind needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_tambahbarang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTambahbarangBinding bind(@NonNull View rootView) {
    int id;
    // etJumlah is checked before spinnerNama, so when both are absent the message names etJumlah.
    missingId: {
      id = R.id.etJumlah;
      EditText etJumlah = ViewBindings.findChildViewById(rootView, id);
      if (etJumlah == null) {
        break missingId;
      }

      id = R.id.spinnerNama;
      MaterialBetterSpinner spinnerNama = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNama == null) {
        break missingId;
      }

      return new DialogTambahbarangBinding((LinearLayout) rootView, etJumlah, spinnerNama);
    }
    // Reached only through a break; the thrown NullPointerException carries the resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
