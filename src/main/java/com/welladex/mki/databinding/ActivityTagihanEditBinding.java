/*
 * Holds typed references to thirty-three views of the activity_tagihan_edit layout, so callers
 * reach its buttons, text inputs and containers without their own lookups. Both inflate methods
 * end in bind, and bind is the only place an instance is built. bind looks up each id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * Once built, the object never changes: every reference is final and is assigned once in the
 * private constructor.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Callers read the public fields directly. None of them is null once construction finishes,
 * because bind refuses to build an instance while any lookup returns null.
 */
public final class ActivityTagihanEditBinding implements ViewBinding {
  /**
   * This is the view passed to bind, kept private and exposed only through getRoot. It is the
   * outermost view of the layout, not one of the children looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageButton btnCariKolektor;

  @NonNull
  public final AppCompatImageButton btnCariLayanan;

  @NonNull
  public final AppCompatImageButton btnCariPelanggan;

  @NonNull
  public final AppCompatButton btnCreate;

  @NonNull
  public final AppCompatButton btnHapusTagihan;

  @NonNull
  public final AppCompatButton btnSesuaikanHargaLayanan;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final AppCompatButton btnUbahPelanggan;

  @NonNull
  public final CardView cvDataPelanggan;

  @NonNull
  public final TextInputEditText fieldBulanTagihan;

  @NonNull
  public final TextInputEditText fieldCreatedAt;

  @NonNull
  public final TextInputEditText fieldDeletedAt;

  @NonNull
  public final TextInputEditText fieldDenda;

  @NonNull
  public final TextInputEditText fieldDeskripsi;

  @NonNull
  public final TextInputEditText fieldHargaLayananInternet;

  @NonNull
  public final TextInputEditText fieldHargaLayananTv;

  @NonNull
  public final TextInputEditText fieldId;

  @NonNull
  public final TextInputEditText fieldKeterangan;

  @NonNull
  public final TextInputEditText fieldKode;

  @NonNull
  public final TextInputEditText fieldKolektorId;

  @NonNull
  public final TextInputEditText fieldLayananId;

  @NonNull
  public final TextInputEditText fieldLunas;

  @NonNull
  public final TextInputEditText fieldPelangganId;

  @NonNull
  public final TextInputEditText fieldPembayaranId;

  @NonNull
  public final TextInputEditText fieldTahunTagihan;

  @NonNull
  public final TextInputEditText fieldTanggalBayar;

  @NonNull
  public final TextInputEditText fieldTanggalJatuhTempo;

  @NonNull
  public final TextInputEditText fieldTotal;

  @NonNull
  public final TextInputEditText fieldUpdatedAt;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Found by the id ll_create rather than an id spelled like this field, so searching the layout
   * for llCreate will not find it.
   */
  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llDataTagihan;

  /**
   * Found by the id ll_edit, the same snake-case pattern as llCreate.
   */
  @NonNull
  public final LinearLayout llEdit;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so it just stores each
   * argument. The argument order in bind must match this parameter list exactly: many neighbouring
   * parameters share a type, so a swap would still compile.
   */
  private ActivityTagihanEditBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageButton btnCariKolektor, @NonNull AppCompatImageButton btnCariLayanan,
      @NonNull AppCompatImageButton btnCariPelanggan, @NonNull AppCompatButton btnCreate,
      @NonNull AppCompatButton btnHapusTagihan,
      @NonNull AppCompatButton btnSesuaikanHargaLayanan, @NonNull AppCompatButton btnSimpan,
      @NonNull AppCompatButton btnUbahPelanggan, @NonNull CardView cvDataPelanggan,
      @NonNull TextInputEditText fieldBulanTagihan, @NonNull TextInputEditText fieldCreatedAt,
      @NonNull TextInputEditText fieldDeletedAt, @NonNull TextInputEditText fieldDenda,
      @NonNull TextInputEditText fieldDeskripsi,
      @NonNull TextInputEditText fieldHargaLayananInternet,
      @NonNull TextInputEditText fieldHargaLayananTv, @NonNull TextInputEditText fieldId,
      @NonNull TextInputEditText fieldKeterangan, @NonNull TextInputEditText fieldKode,
      @NonNull TextInputEditText fieldKolektorId, @NonNull TextInputEditText fieldLayananId,
      @NonNull TextInputEditText fieldLunas, @NonNull TextInputEditText fieldPelangganId,
      @NonNull TextInputEditText fieldPembayaranId, @NonNull TextInputEditText fieldTahunTagihan,
      @NonNull TextInputEditText fieldTanggalBayar,
      @NonNull TextInputEditText fieldTanggalJatuhTempo,
      @NonNull TextInputEditText fieldTotal, @NonNull TextInputEditText fieldUpdatedAt,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llDataTagihan, @NonNull LinearLayout llEdit) {
    this.rootView = rootView;
    this.btnCariKolektor = btnCariKolektor;
    this.btnCariLayanan = btnCariLayanan;
    this.btnCariPelanggan = btnCariPelanggan;
    this.btnCreate = btnCreate;
    this.btnHapusTagihan = btnHapusTagihan;
    this.btnSesuaikanHargaLayanan = btnSesuaikanHargaLayanan;
    this.btnSimpan = btnSimpan;
    this.btnUbahPelanggan = btnUbahPelanggan;
    this.cvDataPelanggan = cvDataPelanggan;
    this.fieldBulanTagihan = fieldBulanTagihan;
    this.fieldCreatedAt = fieldCreatedAt;
    this.fieldDeletedAt = fieldDeletedAt;
    this.fieldDenda = fieldDenda;
    this.fieldDeskripsi = fieldDeskripsi;
    this.fieldHargaLayananInternet = fieldHargaLayananInternet;
    this.fieldHargaLayananTv = fieldHargaLayananTv;
    this.fieldId = fieldId;
    this.fieldKeterangan = fieldKeterangan;
    this.fieldKode = fieldKode;
    this.fieldKolektorId = fieldKolektorId;
    this.fieldLayananId = fieldLayananId;
    this.fieldLunas = fieldLunas;
    this.fieldPelangganId = fieldPelangganId;
    this.fieldPembayaranId = fieldPembayaranId;
    this.fieldTahunTagihan = fieldTahunTagihan;
    this.fieldTanggalBayar = fieldTanggalBayar;
    this.fieldTanggalJatuhTempo = fieldTanggalJatuhTempo;
    this.fieldTotal = fieldTotal;
    this.fieldUpdatedAt = fieldUpdatedAt;
    this.llContent = llContent;
    this.llCreate = llCreate;
    this.llDataTagihan = llDataTagihan;
    this.llEdit = llEdit;
  }

  /**
   * Returns the same NestedScrollView that was handed to bind, which is the view a caller places
   * on screen.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Because no parent exists to build them, the
   * root's layout_ attributes are not turned into layout parameters.
   */
  @NonNull
  public static ActivityTagihanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout parameters that fit that
   * parent. The root is added by hand only if attachToParent is true, and parent must then be
   * non-null because addView is called on it.
   */
  @NonNull
  public static ActivityTagihanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_tagihan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id makes this throw, even though the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree with these ids and a NestedScrollView at the top. A root of another type
   * fails with a ClassCastException at the final cast, but only after all thirty-three lookups
   * succeed.
   */
  @NonNull
  public static ActivityTagihanEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives all failures one exit. Each break jumps past the return at the
    // block's end to the reporting code after it, so that code runs only when some lookup came
    // back null.
    missingId: {
      // Lookups run in this fixed order, and only the first absent id is reported. If both
      // btnCariLayanan and fieldTotal were missing, the break after btnCariLayanan fires first and
      // fieldTotal is never checked.
      id = R.id.btnCariKolektor;
      AppCompatImageButton btnCariKolektor = ViewBindings.findChildViewById(rootView, id);
      if (btnCariKolektor == null) {
        break missingId;
      }

      id = R.id.btnCariLayanan;
      AppCompatImageButton btnCariLayanan = ViewBindings.findChildViewById(rootView, id);
      if (btnCariLayanan == null) {
        break missingId;
      }

      id = R.id.btnCariPelanggan;
      AppCompatImageButton btnCariPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnCariPelanggan == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      AppCompatButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnHapusTagihan;
      AppCompatButton btnHapusTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnHapusTagihan == null) {
        break missingId;
      }

      id = R.id.btnSesuaikanHargaLayanan;
      AppCompatButton btnSesuaikanHargaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (btnSesuaikanHargaLayanan == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.btnUbahPelanggan;
      AppCompatButton btnUbahPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPelanggan == null) {
        break missingId;
      }

      id = R.id.cvDataPelanggan;
      CardView cvDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPelanggan == null) {
        break missingId;
      }

      id = R.id.fieldBulanTagihan;
      TextInputEditText fieldBulanTagihan = ViewBindings.findChildViewById(rootView, id);
      if (fieldBulanTagihan == null) {
        break missingId;
      }

      id = R.id.fieldCreatedAt;
      TextInputEditText fieldCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (fieldCreatedAt == null) {
        break missingId;
      }

      id = R.id.fieldDeletedAt;
      TextInputEditText fieldDeletedAt = ViewBindings.findChildViewById(rootView, id);
      if (fieldDeletedAt == null) {
        break missingId;
      }

      id = R.id.fieldDenda;
      TextInputEditText fieldDenda = ViewBindings.findChildViewById(rootView, id);
      if (fieldDenda == null) {
        break missingId;
      }

      id = R.id.fieldDeskripsi;
      TextInputEditText fieldDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (fieldDeskripsi == null) {
        break missingId;
      }

      id = R.id.fieldHargaLayananInternet;
      TextInputEditText fieldHargaLayananInternet = ViewBindings.findChildViewById(rootView, id);
      if (fieldHargaLayananInternet == null) {
        break missingId;
      }

      id = R.id.fieldHargaLayananTv;
      TextInputEditText fieldHargaLayananTv = ViewBindings.findChildViewById(rootView, id);
      if (fieldHargaLayananTv == null) {
        break missingId;
      }

      id = R.id.fieldId;
      TextInputEditText fieldId = ViewBindings.findChildViewById(rootView, id);
      if (fieldId == null) {
        break missingId;
      }

      id = R.id.fieldKeterangan;
      TextInputEditText fieldKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (fieldKeterangan == null) {
        break missingId;
      }

      id = R.id.fieldKode;
      TextInputEditText fieldKode = ViewBindings.findChildViewById(rootView, id);
      if (fieldKode == null) {
        break missingId;
      }

      id = R.id.fieldKolektorId;
      TextInputEditText fieldKolektorId = ViewBindings.findChildViewById(rootView, id);
      if (fieldKolektorId == null) {
        break missingId;
      }

      id = R.id.fieldLayananId;
      TextInputEditText fieldLayananId = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayananId == null) {
        break missingId;
      }

      id = R.id.fieldLunas;
      TextInputEditText fieldLunas = ViewBindings.findChildViewById(rootView, id);
      if (fieldLunas == null) {
        break missingId;
      }

      id = R.id.fieldPelangganId;
      TextInputEditText fieldPelangganId = ViewBindings.findChildViewById(rootView, id);
      if (fieldPelangganId == null) {
        break missingId;
      }

      id = R.id.fieldPembayaranId;
      TextInputEditText fieldPembayaranId = ViewBindings.findChildViewById(rootView, id);
      if (fieldPembayaranId == null) {
        break missingId;
      }

      id = R.id.fieldTahunTagihan;
      TextInputEditText fieldTahunTagihan = ViewBindings.findChildViewById(rootView, id);
      if (fieldTahunTagihan == null) {
        break missingId;
      }

      id = R.id.fieldTanggalBayar;
      TextInputEditText fieldTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (fieldTanggalBayar == null) {
        break missingId;
      }

      id = R.id.fieldTanggalJatuhTempo;
      TextInputEditText fieldTanggalJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (fieldTanggalJatuhTempo == null) {
        break missingId;
      }

      id = R.id.fieldTotal;
      TextInputEditText fieldTotal = ViewBindings.findChildViewById(rootView, id);
      if (fieldTotal == null) {
        break missingId;
      }

      id = R.id.fieldUpdatedAt;
      TextInputEditText fieldUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (fieldUpdatedAt == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_create;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llDataTagihan;
      LinearLayout llDataTagihan = ViewBindings.findChildViewById(rootView, id);
      if (llDataTagihan == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null. The cast assumes the
      // layout's top element is a NestedScrollView.
      return new ActivityTagihanEditBinding((NestedScrollView) rootView, btnCariKolektor,
          btnCariLayanan, btnCariPelanggan, btnCreate, btnHapusTagihan, btnSesuaikanHargaLayanan,
          btnSimpan, btnUbahPelanggan, cvDataPelanggan, fieldBulanTagihan, fieldCreatedAt,
          fieldDeletedAt, fieldDenda, fieldDeskripsi, fieldHargaLayananInternet, fieldHargaLayananTv,
          fieldId, fieldKeterangan, fieldKode, fieldKolektorId, fieldLayananId, fieldLunas,
          fieldPelangganId, fieldPembayaranId, fieldTahunTagihan, fieldTanggalBayar,
          fieldTanggalJatuhTempo, fieldTotal, fieldUpdatedAt, llContent, llCreate, llDataTagihan,
          llEdit);
    }
    // id still holds the constant of the lookup that failed, so getResourceName turns it into the
    // full package:type/entry name, for example one ending in id/btnCariLayanan. An id unknown to
    // these resources would make this call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads Missing required view with ID: followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
