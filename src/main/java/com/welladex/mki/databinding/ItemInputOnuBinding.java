/*
 * Binds the item_input_onu layout, a LinearLayout root with nineteen child views: five edit texts,
 * three spinners, four text views, five containers, a button and an image view. Callers either
 * inflate the layout through an inflate overload or bind an existing view; both paths end in bind,
 * which looks each child up by id in field order and stops at the first one absent. The returned
 * object holds only final references, so its fields stay fixed for its lifetime.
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

/**
 * getRoot, the only ViewBinding method, returns the same view that bind received, typed as
 * LinearLayout.
 */
public final class ItemInputOnuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTarik;

  @NonNull
  public final AppCompatEditText etKodeOnu;

  @NonNull
  public final AppCompatEditText etOnuSerialNumber;

  @NonNull
  public final AppCompatEditText etOnuVlan;

  @NonNull
  public final AppCompatEditText etPasswordOnu;

  @NonNull
  public final AppCompatEditText etUsernameOnu;

  @NonNull
  public final AppCompatImageView ivScanSerialNumber;

  @NonNull
  public final LinearLayout llJenis;

  @NonNull
  public final LinearLayout llKodeOnu;

  @NonNull
  public final LinearLayout llPasswordOnu;

  @NonNull
  public final LinearLayout llRouter;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * MaterialBetterSpinner comes from the imported betterspinner library, so the layout must
   * declare that class under spinner_namaonu, spinner_router and spinner_tipeonu or bind throws
   * ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final MaterialBetterSpinner spinnerNamaonu;

  @NonNull
  public final MaterialBetterSpinner spinnerRouter;

  @NonNull
  public final MaterialBetterSpinner spinnerTipeonu;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNamaonu;

  @NonNull
  public final TextView tvRouter;

  @NonNull
  public final TextView tvTipeonu;

  /**
   * Private, so the only way to build an instance is through bind, after every view has been
   * found.
   */
  private ItemInputOnuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnTarik,
      @NonNull AppCompatEditText etKodeOnu, @NonNull AppCompatEditText etOnuSerialNumber,
      @NonNull AppCompatEditText etOnuVlan, @NonNull AppCompatEditText etPasswordOnu,
      @NonNull AppCompatEditText etUsernameOnu, @NonNull AppCompatImageView ivScanSerialNumber,
      @NonNull LinearLayout llJenis, @NonNull LinearLayout llKodeOnu,
      @NonNull LinearLayout llPasswordOnu, @NonNull LinearLayout llRouter,
      @NonNull LinearLayout llUsername, @NonNull MaterialBetterSpinner spinnerNamaonu,
      @NonNull MaterialBetterSpinner spinnerRouter, @NonNull MaterialBetterSpinner spinnerTipeonu,
      @NonNull TextView tvNama, @NonNull TextView tvNamaonu, @NonNull TextView tvRouter,
      @NonNull TextView tvTipeonu) {
    // Each argument is stored as-is; the binding holds references to the live views, not copies.
    this.rootView = rootView;
    this.btnTarik = btnTarik;
    this.etKodeOnu = etKodeOnu;
    this.etOnuSerialNumber = etOnuSerialNumber;
    this.etOnuVlan = etOnuVlan;
    this.etPasswordOnu = etPasswordOnu;
    this.etUsernameOnu = etUsernameOnu;
    this.ivScanSerialNumber = ivScanSerialNumber;
    this.llJenis = llJenis;
    this.llKodeOnu = llKodeOnu;
    this.llPasswordOnu = llPasswordOnu;
    this.llRouter = llRouter;
    this.llUsername = llUsername;
    this.spinnerNamaonu = spinnerNamaonu;
    this.spinnerRouter = spinnerRouter;
    this.spinnerTipeonu = spinnerTipeonu;
    this.tvNama = tvNama;
    this.tvNamaonu = tvNamaonu;
    this.tvRouter = tvRouter;
    this.tvTipeonu = tvTipeonu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputOnuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout parameters for the root, so its XML width and
    // height are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputOnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item's own root instead of parent; parent is used only to
    // create the root's layout parameters.
    View root = inflater.inflate(R.layout.item_input_onu, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputOnuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // R.id.btn_tarik is also the constant ItemInputStbBinding looks up, so both layouts name
      // their button with the same id.
      id = R.id.btn_tarik;
      AppCompatButton btnTarik = ViewBindings.findChildViewById(rootView, id);
      if (btnTarik == null) {
        break missingId;
      }

      // Ids mix snake case and camel case, e.g. et_kode_onu next to etOnuSerialNumber; each
      // constant must match the layout's id exactly, whatever the field is called.
      id = R.id.et_kode_onu;
      AppCompatEditText etKodeOnu = ViewBindings.findChildViewById(rootView, id);
      if (etKodeOnu == null) {
        break missingId;
      }

      id = R.id.etOnuSerialNumber;
      AppCompatEditText etOnuSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOnuSerialNumber == null) {
        break missingId;
      }

      id = R.id.etOnuVlan;
      AppCompatEditText etOnuVlan = ViewBindings.findChildViewById(rootView, id);
      if (etOnuVlan == null) {
        break missingId;
      }

      id = R.id.et_password_onu;
      AppCompatEditText etPasswordOnu = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordOnu == null) {
        break missingId;
      }

      id = R.id.et_username_onu;
      AppCompatEditText etUsernameOnu = ViewBindings.findChildViewById(rootView, id);
      if (etUsernameOnu == null) {
        break missingId;
      }

      // Every lookup is mandatory: there are no optional views here, so removing any of these ids
      // from the layout makes bind throw.
      id = R.id.ivScanSerialNumber;
      AppCompatImageView ivScanSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivScanSerialNumber == null) {
        break missingId;
      }

      // ll_jenis, ll_kodeOnu, ll_password_onu, ll_router and ll_username are containers inside the
      // root, looked up like the leaf views; none of them is the root itself.
      id = R.id.ll_jenis;
      LinearLayout llJenis = ViewBindings.findChildViewById(rootView, id);
      if (llJenis == null) {
        break missingId;
      }

      id = R.id.ll_kodeOnu;
      LinearLayout llKodeOnu = ViewBindings.findChildViewById(rootView, id);
      if (llKodeOnu == null) {
        break missingId;
      }

      id = R.id.ll_password_onu;
      LinearLayout llPasswordOnu = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordOnu == null) {
        break missingId;
      }

      id = R.id.ll_router;
      LinearLayout llRouter = ViewBindings.findChildViewById(rootView, id);
      if (llRouter == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.spinner_namaonu;
      MaterialBetterSpinner spinnerNamaonu = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNamaonu == null) {
        break missingId;
      }

      id = R.id.spinner_router;
      MaterialBetterSpinner spinnerRouter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRouter == null) {
        break missingId;
      }

      id = R.id.spinner_tipeonu;
      MaterialBetterSpinner spinnerTipeonu = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipeonu == null) {
        break missingId;
      }

      id = R.id.tv_nama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tv_namaonu;
      TextView tvNamaonu = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaonu == null) {
        break missingId;
      }

      id = R.id.tv_router;
      TextView tvRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvRouter == null) {
        break missingId;
      }

      id = R.id.tv_tipeonu;
      TextView tvTipeonu = ViewBindings.findChildViewById(rootView, id);
      if (tvTipeonu == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemInputOnuBinding((LinearLayout) rootView, btnTarik, etKodeOnu,
          etOnuSerialNumber, etOnuVlan, etPasswordOnu, etUsernameOnu, ivScanSerialNumber, llJenis,
          llKodeOnu, llPasswordOnu, llRouter, llUsername, spinnerNamaonu, spinnerRouter,
          spinnerTipeonu, tvNama, tvNamaonu, tvRouter, tvTipeonu);
    }
    // Only the first absent view is reported; if several are missing, the next one shows up only
    // after this one is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.welladex.mki:id/et_kode_onu", so the
    // absent view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
