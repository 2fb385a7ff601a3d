/*
 * Binds the activity_inventory_request_barang layout, rooted in a RelativeLayout, to twelve final
 * view fields: three AppCompatButtons, two plain Buttons, two cards, an edit text, two linear
 * layouts, a recycler view and a text view. Either inflate method builds the tree and passes its
 * root to bind, the single place where views are resolved. bind checks the twelve ids in order and
 * throws on the first one missing, so callers get either a complete binding or an exception.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Fields are public and final; callers read them directly and cannot swap a view once the binding
 * exists.
 */
public final class ActivityInventoryRequestBarangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDatePickeTanggalPengambilan;

  @NonNull
  public final AppCompatButton btnKategoriPermintaan;

  /**
   * Plain Button, as is btnTambahItem, while the other three buttons are AppCompatButton; bind
   * casts to these exact declared types.
   */
  @NonNull
  public final Button btnKirim;

  @NonNull
  public final Button btnTambahItem;

  @NonNull
  public final AppCompatButton btnTimePickerWaktuPengambilan;

  @NonNull
  public final CardView cvBarang;

  @NonNull
  public final CardView cvInfoRequestBarang;

  @NonNull
  public final AppCompatEditText fieldCatatan;

  @NonNull
  public final LinearLayout llBarangTerpasang;

  @NonNull
  public final LinearLayout llPilihKategoriPermintaan;

  @NonNull
  public final RecyclerView rvBarangTerpasang;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, after every view has passed its null check; values are stored as given.
   */
  private ActivityInventoryRequestBarangBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDatePickeTanggalPengambilan,
      @NonNull AppCompatButton btnKategoriPermintaan, @NonNull Button btnKirim,
      @NonNull Button btnTambahItem, @NonNull AppCompatButton btnTimePickerWaktuPengambilan,
      @NonNull CardView cvBarang, @NonNull CardView cvInfoRequestBarang,
      @NonNull AppCompatEditText fieldCatatan, @NonNull LinearLayout llBarangTerpasang,
      @NonNull LinearLayout llPilihKategoriPermintaan, @NonNull RecyclerView rvBarangTerpasang,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnDatePickeTanggalPengambilan = btnDatePickeTanggalPengambilan;
    this.btnKategoriPermintaan = btnKategoriPermintaan;
    this.btnKirim = btnKirim;
    this.btnTambahItem = btnTambahItem;
    this.btnTimePickerWaktuPengambilan = btnTimePickerWaktuPengambilan;
    this.cvBarang = cvBarang;
    this.cvInfoRequestBarang = cvInfoRequestBarang;
    this.fieldCatatan = fieldCatatan;
    this.llBarangTerpasang = llBarangTerpasang;
    this.llPilihKategoriPermintaan = llPilihKategoriPermintaan;
    this.rvBarangTerpasang = rvBarangTerpasang;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The RelativeLayout bind was given, returned unchanged.
    return rootView;
  }

  @NonNull
  public static ActivityInventoryRequestBarangBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryRequestBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params, and attachToRoot stays false so the
    // inflated view itself reaches bind. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_inventory_request_barang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether inflated here or elsewhere, every binding comes out of bind with the same checks.
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryRequestBarangBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Checks stop at the first null, so only one missing view is ever reported per call, even if
      // several are absent.
      id = R.id.btnDatePickeTanggalPengambilan;
      AppCompatButton btnDatePickeTanggalPengambilan = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickeTanggalPengambilan == null) {
        break missingId;
      }

      id = R.id.btn_kategori_permintaan;
      AppCompatButton btnKategoriPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (btnKategoriPermintaan == null) {
        break missingId;
      }

      id = R.id.btnKirim;
      Button btnKirim = ViewBindings.findChildViewById(rootView, id);
      if (btnKirim == null) {
        break missingId;
      }

      id = R.id.btnTambahItem;
      Button btnTambahItem = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahItem == null) {
        break missingId;
      }

      id = R.id.btnTimePickerWaktuPengambilan;
      // A view at this id of a class other than AppCompatButton makes the assignment throw
      // ClassCastException, never reaching the null check.
      AppCompatButton btnTimePickerWaktuPengambilan = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePickerWaktuPengambilan == null) {
        break missingId;
      }

      id = R.id.cvBarang;
      CardView cvBarang = ViewBindings.findChildViewById(rootView, id);
      if (cvBarang == null) {
        break missingId;
      }

      id = R.id.cvInfoRequestBarang;
      CardView cvInfoRequestBarang = ViewBindings.findChildViewById(rootView, id);
      if (cvInfoRequestBarang == null) {
        break missingId;
      }

      id = R.id.fieldCatatan;
      AppCompatEditText fieldCatatan = ViewBindings.findChildViewById(rootView, id);
      if (fieldCatatan == null) {
        break missingId;
      }

      id = R.id.llBarangTerpasang;
      LinearLayout llBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (llBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.ll_pilih_kategori_permintaan;
      LinearLayout llPilihKategoriPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (llPilihKategoriPermintaan == null) {
        break missingId;
      }

      id = R.id.rvBarangTerpasang;
      RecyclerView rvBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a ViewGroup root that is not a
      // RelativeLayout fails this cast with ClassCastException.
      return new ActivityInventoryRequestBarangBinding((RelativeLayout) rootView,
          btnDatePickeTanggalPengambilan, btnKategoriPermintaan, btnKirim, btnTambahItem,
          btnTimePickerWaktuPengambilan, cvBarang, cvInfoRequestBarang, fieldCatatan,
          llBarangTerpasang, llPilihKategoriPermintaan, rvBarangTerpasang, tvInfo);
    }
    // A missing btnKirim, for example, gives a message ending in "id/btnKirim"; the name comes
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
