/*
 * Binds the activity_inventory_pemakaian_barang layout, whose root is a RelativeLayout, to twenty
 * final view fields: buttons, cards, edit texts, linear layouts, two recycler views, a
 * CustomBetterSpinner and two text views. The inflate methods build the tree and pass its root to
 * bind, and bind can also take a root inflated elsewhere. bind looks up each view by id in a fixed
 * order. It either returns a binding whose twenty child views are all non-null or throws. Each
 * field is final and set once, keeping the binding tied to the tree it was built from.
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
import com.welladex.mki.common.customView.CustomBetterSpinner;

/**
 * Every view field is public and final and is read directly by callers; an instance can only be
 * obtained through inflate or bind.
 */
public final class ActivityInventoryPemakaianBarangBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDatePickeTanggalPemakaian;

  @NonNull
  public final AppCompatButton btnKategoriPemakaian;

  /**
   * Typed as plain Button, unlike the AppCompatButton fields. Each field's type sets the class
   * bind casts the found view to, so the layout's view here must be a Button or a subclass.
   */
  @NonNull
  public final Button btnKirim;

  @NonNull
  public final AppCompatButton btnPilihOdc;

  @NonNull
  public final Button btnTambahItem;

  @NonNull
  public final CardView cvBarang;

  @NonNull
  public final CardView cvInfoRequestBarang;

  @NonNull
  public final CardView cvPilihTanggalPemakaianBarang;

  @NonNull
  public final AppCompatEditText fieldCatatan;

  @NonNull
  public final AppCompatEditText fieldNoPelanggan;

  @NonNull
  public final LinearLayout llBarangDibawa;

  @NonNull
  public final LinearLayout llBarangTerpasang;

  @NonNull
  public final LinearLayout llNoPelanggan;

  @NonNull
  public final LinearLayout llPilihKategoriPermintaan;

  @NonNull
  public final LinearLayout llPilihOdc;

  @NonNull
  public final RecyclerView rvBarangDibawa;

  @NonNull
  public final RecyclerView rvBarangTerpasang;

  /**
   * bind casts the view found under spinner_tanggalbarang to CustomBetterSpinner, so the layout
   * must use that class or a subclass at this id.
   */
  @NonNull
  public final CustomBetterSpinner spinnerTanggalbarang;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoBarangDibawa;

  /**
   * Private, so instances come only from bind, which passes arguments already checked for null;
   * the constructor copies them without further checks.
   */
  private ActivityInventoryPemakaianBarangBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDatePickeTanggalPemakaian,
      @NonNull AppCompatButton btnKategoriPemakaian, @NonNull Button btnKirim,
      @NonNull AppCompatButton btnPilihOdc, @NonNull Button btnTambahItem,
      @NonNull CardView cvBarang, @NonNull CardView cvInfoRequestBarang,
      @NonNull CardView cvPilihTanggalPemakaianBarang, @NonNull AppCompatEditText fieldCatatan,
      @NonNull AppCompatEditText fieldNoPelanggan, @NonNull LinearLayout llBarangDibawa,
      @NonNull LinearLayout llBarangTerpasang, @NonNull LinearLayout llNoPelanggan,
      @NonNull LinearLayout llPilihKategoriPermintaan, @NonNull LinearLayout llPilihOdc,
      @NonNull RecyclerView rvBarangDibawa, @NonNull RecyclerView rvBarangTerpasang,
      @NonNull CustomBetterSpinner spinnerTanggalbarang, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoBarangDibawa) {
    this.rootView = rootView;
    this.btnDatePickeTanggalPemakaian = btnDatePickeTanggalPemakaian;
    this.btnKategoriPemakaian = btnKategoriPemakaian;
    this.btnKirim = btnKirim;
    this.btnPilihOdc = btnPilihOdc;
    this.btnTambahItem = btnTambahItem;
    this.cvBarang = cvBarang;
    this.cvInfoRequestBarang = cvInfoRequestBarang;
    this.cvPilihTanggalPemakaianBarang = cvPilihTanggalPemakaianBarang;
    this.fieldCatatan = fieldCatatan;
    this.fieldNoPelanggan = fieldNoPelanggan;
    this.llBarangDibawa = llBarangDibawa;
    this.llBarangTerpasang = llBarangTerpasang;
    this.llNoPelanggan = llNoPelanggan;
    this.llPilihKategoriPermintaan = llPilihKategoriPermintaan;
    this.llPilihOdc = llPilihOdc;
    this.rvBarangDibawa = rvBarangDibawa;
    this.rvBarangTerpasang = rvBarangTerpasang;
    this.spinnerTanggalbarang = spinnerTanggalbarang;
    this.tvInfo = tvInfo;
    this.tvInfoBarangDibawa = tvInfoBarangDibawa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to the constructor, the same view bind was given.
    return rootView;
  }

  @NonNull
  public static ActivityInventoryPemakaianBarangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryPemakaianBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and
    // addView attaches separately, so bind receives the layout root rather than the parent.
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_inventory_pemakaian_barang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path to a binding goes through bind, so the same missing-view checks apply whether the
    // tree was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryPemakaianBarangBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Lookups run in field order and the first null result ends the block, so the exception
      // names only that view even when later ones are missing as well.
      id = R.id.btnDatePickeTanggalPemakaian;
      AppCompatButton btnDatePickeTanggalPemakaian = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickeTanggalPemakaian == null) {
        break missingId;
      }

      id = R.id.btn_kategori_pemakaian;
      AppCompatButton btnKategoriPemakaian = ViewBindings.findChildViewById(rootView, id);
      if (btnKategoriPemakaian == null) {
        break missingId;
      }

      id = R.id.btnKirim;
      // The lookup result is cast to the declared type. A view with this id that is not a Button
      // throws ClassCastException here, before the null check.
      Button btnKirim = ViewBindings.findChildViewById(rootView, id);
      if (btnKirim == null) {
        break missingId;
      }

      id = R.id.btn_pilih_odc;
      AppCompatButton btnPilihOdc = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihOdc == null) {
        break missingId;
      }

      id = R.id.btnTambahItem;
      Button btnTambahItem = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahItem == null) {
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

      id = R.id.cvPilihTanggalPemakaianBarang;
      CardView cvPilihTanggalPemakaianBarang = ViewBindings.findChildViewById(rootView, id);
      if (cvPilihTanggalPemakaianBarang == null) {
        break missingId;
      }

      id = R.id.fieldCatatan;
      AppCompatEditText fieldCatatan = ViewBindings.findChildViewById(rootView, id);
      if (fieldCatatan == null) {
        break missingId;
      }

      id = R.id.fieldNoPelanggan;
      AppCompatEditText fieldNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (fieldNoPelanggan == null) {
        break missingId;
      }

      id = R.id.llBarangDibawa;
      LinearLayout llBarangDibawa = ViewBindings.findChildViewById(rootView, id);
      if (llBarangDibawa == null) {
        break missingId;
      }

      id = R.id.llBarangTerpasang;
      LinearLayout llBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (llBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.ll_no_pelanggan;
      LinearLayout llNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llNoPelanggan == null) {
        break missingId;
      }

      id = R.id.ll_pilih_kategori_permintaan;
      LinearLayout llPilihKategoriPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (llPilihKategoriPermintaan == null) {
        break missingId;
      }

      id = R.id.ll_pilih_odc;
      LinearLayout llPilihOdc = ViewBindings.findChildViewById(rootView, id);
      if (llPilihOdc == null) {
        break missingId;
      }

      id = R.id.rvBarangDibawa;
      RecyclerView rvBarangDibawa = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangDibawa == null) {
        break missingId;
      }

      id = R.id.rvBarangTerpasang;
      RecyclerView rvBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.spinner_tanggalbarang;
      CustomBetterSpinner spinnerTanggalbarang = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTanggalbarang == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoBarangDibawa;
      TextView tvInfoBarangDibawa = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBarangDibawa == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is cast to RelativeLayout only
      // here, so a ViewGroup root of another type fails with ClassCastException rather than the
      // missing-view message.
      return new ActivityInventoryPemakaianBarangBinding((RelativeLayout) rootView,
          btnDatePickeTanggalPemakaian, btnKategoriPemakaian, btnKirim, btnPilihOdc, btnTambahItem,
          cvBarang, cvInfoRequestBarang, cvPilihTanggalPemakaianBarang, fieldCatatan,
          fieldNoPelanggan, llBarangDibawa, llBarangTerpasang, llNoPelanggan,
          llPilihKategoriPermintaan, llPilihOdc, rvBarangDibawa, rvBarangTerpasang,
          spinnerTanggalbarang, tvInfo, tvInfoBarangDibawa);
    }
    // getResourceName gives the full resource name of the id left by the failed lookup, so a
    // missing fieldCatatan yields a message ending in "id/fieldCatatan". NullPointerException is
    // thrown even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
