/*
 * Binds the item_input_stb layout, a LinearLayout root with thirteen child views: three edit
 * texts, two image views, two containers, two spinners, three text views and a button. Either
 * inflate overload inflates the layout and passes its root to bind, which resolves each child by
 * id in field order and throws on the first one missing. The result holds final references, so
 * callers read views from fields that never change.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class ItemInputStbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTarik;

  @NonNull
  public final AppCompatEditText etKodeStb;

  @NonNull
  public final AppCompatEditText etNoStb;

  @NonNull
  public final AppCompatEditText etStbCardNumber;

  @NonNull
  public final AppCompatImageView ivScanNoStb;

  @NonNull
  public final AppCompatImageView ivScanStbCardNumber;

  @NonNull
  public final LinearLayout llJenisStb;

  @NonNull
  public final LinearLayout llKodeStb;

  @NonNull
  public final MaterialBetterSpinner spinnerNamastb;

  @NonNull
  public final MaterialBetterSpinner spinnerTipestb;

  @NonNull
  public final TextView tvNamastb;

  @NonNull
  public final TextView tvStbNama;

  @NonNull
  public final TextView tvTipestb;

  /**
   * Private; bind is the only caller, and it passes views already confirmed non-null.
   */
  private ItemInputStbBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnTarik,
      @NonNull AppCompatEditText etKodeStb, @NonNull AppCompatEditText etNoStb,
      @NonNull AppCompatEditText etStbCardNumber, @NonNull AppCompatImageView ivScanNoStb,
      @NonNull AppCompatImageView ivScanStbCardNumber, @NonNull LinearLayout llJenisStb,
      @NonNull LinearLayout llKodeStb, @NonNull MaterialBetterSpinner spinnerNamastb,
      @NonNull MaterialBetterSpinner spinnerTipestb, @NonNull TextView tvNamastb,
      @NonNull TextView tvStbNama, @NonNull TextView tvTipestb) {
    // The binding keeps references to the live views, so changes made through these fields act on
    // the inflated hierarchy itself.
    this.rootView = rootView;
    this.btnTarik = btnTarik;
    this.etKodeStb = etKodeStb;
    this.etNoStb = etNoStb;
    this.etStbCardNumber = etStbCardNumber;
    this.ivScanNoStb = ivScanNoStb;
    this.ivScanStbCardNumber = ivScanStbCardNumber;
    this.llJenisStb = llJenisStb;
    this.llKodeStb = llKodeStb;
    this.spinnerNamastb = spinnerNamastb;
    this.spinnerTipestb = spinnerTipestb;
    this.tvNamastb = tvNamastb;
    this.tvStbNama = tvStbNama;
    this.tvTipestb = tvTipestb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; it is the view to add to a container
    // or set as content.
    return rootView;
  }

  @NonNull
  public static ItemInputStbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root, so its XML width and
    // height are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputStbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root instead of parent, which bind needs; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_input_stb, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputStbBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Same R.id.btn_tarik constant as in ItemInputOnuBinding; the id is shared, and the button
      // found belongs to whichever layout was inflated.
      id = R.id.btn_tarik;
      AppCompatButton btnTarik = ViewBindings.findChildViewById(rootView, id);
      if (btnTarik == null) {
        break missingId;
      }

      id = R.id.etKodeStb;
      AppCompatEditText etKodeStb = ViewBindings.findChildViewById(rootView, id);
      if (etKodeStb == null) {
        break missingId;
      }

      id = R.id.etNoStb;
      AppCompatEditText etNoStb = ViewBindings.findChildViewById(rootView, id);
      if (etNoStb == null) {
        break missingId;
      }

      id = R.id.etStbCardNumber;
      AppCompatEditText etStbCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etStbCardNumber == null) {
        break missingId;
      }

      // Both image views are mandatory; removing either id from the layout makes bind throw for
      // it.
      id = R.id.ivScanNoStb;
      AppCompatImageView ivScanNoStb = ViewBindings.findChildViewById(rootView, id);
      if (ivScanNoStb == null) {
        break missingId;
      }

      id = R.id.ivScanStbCardNumber;
      AppCompatImageView ivScanStbCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivScanStbCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_jenis_stb;
      LinearLayout llJenisStb = ViewBindings.findChildViewById(rootView, id);
      if (llJenisStb == null) {
        break missingId;
      }

      id = R.id.ll_kodeStb;
      LinearLayout llKodeStb = ViewBindings.findChildViewById(rootView, id);
      if (llKodeStb == null) {
        break missingId;
      }

      // Spinner lookups assign to MaterialBetterSpinner, so the layout must declare that class
      // under these ids or a ClassCastException is thrown.
      id = R.id.spinner_namastb;
      MaterialBetterSpinner spinnerNamastb = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNamastb == null) {
        break missingId;
      }

      id = R.id.spinner_tipestb;
      MaterialBetterSpinner spinnerTipestb = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipestb == null) {
        break missingId;
      }

      id = R.id.tv_namastb;
      TextView tvNamastb = ViewBindings.findChildViewById(rootView, id);
      if (tvNamastb == null) {
        break missingId;
      }

      // tvStbNama uses a camel case id, unlike the neighbouring tv_namastb and tv_tipestb; the
      // constant must match the layout exactly.
      id = R.id.tvStbNama;
      TextView tvStbNama = ViewBindings.findChildViewById(rootView, id);
      if (tvStbNama == null) {
        break missingId;
      }

      id = R.id.tv_tipestb;
      TextView tvTipestb = ViewBindings.findChildViewById(rootView, id);
      if (tvTipestb == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemInputStbBinding((LinearLayout) rootView, btnTarik, etKodeStb, etNoStb,
          etStbCardNumber, ivScanNoStb, ivScanStbCardNumber, llJenisStb, llKodeStb, spinnerNamastb,
          spinnerTipestb, tvNamastb, tvStbNama, tvTipestb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the full resource, e.g. "com.welladex.mki:id/etNoStb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
