/*
 * Holds typed references to the two text views of the item_closing_permintaan layout under its
 * LinearLayout root. The inflate overloads inflate the layout and call bind, and bind can also
 * wrap a view inflated elsewhere. bind finds both views by id, tvJumlaTotal first and then
 * tvTanggalBayar, and returns a holder only when both are present.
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

public final class ItemClosingPermintaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The name is used as it stands; the layout id matched in bind is R.id.tvJumlaTotal, so renaming
   * this alone would not change the lookup.
   */
  @NonNull
  public final AppCompatTextView tvJumlaTotal;

  @NonNull
  public final AppCompatTextView tvTanggalBayar;

  private ItemClosingPermintaanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvJumlaTotal, @NonNull AppCompatTextView tvTanggalBayar) {
    this.rootView = rootView;
    this.tvJumlaTotal = tvJumlaTotal;
    this.tvTanggalBayar = tvTanggalBayar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosingPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosingPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the layout root; when attaching is asked for it
    // is done by the addView below.
    View root = inflater.inflate(R.layout.item_closing_permintaan, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosingPermintaanBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried; if tvJumlaTotal is missing the block exits at once and the
    // message names it, without looking for tvTanggalBayar.
    missingId: {
      id = R.id.tvJumlaTotal;
      AppCompatTextView tvJumlaTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlaTotal == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayar;
      AppCompatTextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws ClassCastException.
      return new ItemClosingPermintaanBinding((LinearLayout) rootView, tvJumlaTotal,
          tvTanggalBayar);
    }
    // The message is built from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
