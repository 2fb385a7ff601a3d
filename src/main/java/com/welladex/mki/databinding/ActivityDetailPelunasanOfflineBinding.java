/*
 * Gathers the views of one layout into typed final fields so callers can fill them without looking
 * each one up by id. Either inflate overload builds the tree and passes its root to bind. bind
 * finds each of the 24 required views under that root in declaration order and hands them to the
 * private constructor. The first absent view ends binding with a NullPointerException naming its
 * resource, and getRoot returns the root LinearLayout.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Adding a view means matching a field, a constructor parameter with its assignment, a lookup in
 * bind, and a position in bind's return call.
 */
public final class ActivityDetailPelunasanOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCetakKwitansi;

  @NonNull
  public final AppCompatButton btnKirimKwitansi;

  @NonNull
  public final AppCompatImageView ivLunas;

  @NonNull
  public final LinearLayout llCetak;

  /**
   * Stored as a RecyclerView only; binding sets no adapter or layout manager, so the caller must
   * supply them before any rows appear.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * The only RelativeLayout here; the element with this id must inflate to that class or bind
   * throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlTagihan;

  @NonNull
  public final AppCompatTextView tvAlamat;

  @NonNull
  public final AppCompatTextView tvBiayaAdministrasi;

  @NonNull
  public final AppCompatTextView tvBiayaLayanan;

  @NonNull
  public final AppCompatTextView tvBiayaTotal;

  @NonNull
  public final AppCompatTextView tvDiskonBiaya;

  @NonNull
  public final AppCompatTextView tvJeniskolektor;

  @NonNull
  public final AppCompatTextView tvNama;

  /**
   * A plain TextView, unlike the other text fields, so the layout element at this id need not be
   * an AppCompat one.
   */
  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final AppCompatTextView tvNomorPelanggan;

  @NonNull
  public final AppCompatTextView tvPerusahaanAlamat;

  @NonNull
  public final AppCompatTextView tvPerusahaanNama;

  @NonNull
  public final AppCompatTextView tvPerusahaanTelp;

  @NonNull
  public final AppCompatTextView tvStrukAlamatPelanggan;

  @NonNull
  public final AppCompatTextView tvStrukNamaPelanggan;

  @NonNull
  public final AppCompatTextView tvStrukNamakolektor;

  @NonNull
  public final AppCompatTextView tvStrukNopel;

  @NonNull
  public final AppCompatTextView tvStrukTanggal;

  @NonNull
  public final AppCompatTextView tvTanggalJatuhTempo;

  /**
   * Only bind calls this, after null-checking every view. Many parameters share the type
   * AppCompatTextView, so the argument order in bind must follow this parameter list exactly or
   * views get wired to the wrong fields.
   */
  private ActivityDetailPelunasanOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCetakKwitansi, @NonNull AppCompatButton btnKirimKwitansi,
      @NonNull AppCompatImageView ivLunas, @NonNull LinearLayout llCetak,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlTagihan,
      @NonNull AppCompatTextView tvAlamat, @NonNull AppCompatTextView tvBiayaAdministrasi,
      @NonNull AppCompatTextView tvBiayaLayanan, @NonNull AppCompatTextView tvBiayaTotal,
      @NonNull AppCompatTextView tvDiskonBiaya, @NonNull AppCompatTextView tvJeniskolektor,
      @NonNull AppCompatTextView tvNama, @NonNull TextView tvNomorHp,
      @NonNull AppCompatTextView tvNomorPelanggan, @NonNull AppCompatTextView tvPerusahaanAlamat,
      @NonNull AppCompatTextView tvPerusahaanNama, @NonNull AppCompatTextView tvPerusahaanTelp,
      @NonNull AppCompatTextView tvStrukAlamatPelanggan,
      @NonNull AppCompatTextView tvStrukNamaPelanggan,
      @NonNull AppCompatTextView tvStrukNamakolektor, @NonNull AppCompatTextView tvStrukNopel,
      @NonNull AppCompatTextView tvStrukTanggal, @NonNull AppCompatTextView tvTanggalJatuhTempo) {
    this.rootView = rootView;
    this.btnCetakKwitansi = btnCetakKwitansi;
    this.btnKirimKwitansi = btnKirimKwitansi;
    this.ivLunas = ivLunas;
    this.llCetak = llCetak;
    this.recycleView = recycleView;
    this.rlTagihan = rlTagihan;
    this.tvAlamat = tvAlamat;
    this.tvBiayaAdministrasi = tvBiayaAdministrasi;
    this.tvBiayaLayanan = tvBiayaLayanan;
    this.tvBiayaTotal = tvBiayaTotal;
    this.tvDiskonBiaya = tvDiskonBiaya;
    this.tvJeniskolektor = tvJeniskolektor;
    this.tvNama = tvNama;
    this.tvNomorHp = tvNomorHp;
    this.tvNomorPelanggan = tvNomorPelanggan;
    this.tvPerusahaanAlamat = tvPerusahaanAlamat;
    this.tvPerusahaanNama = tvPerusahaanNama;
    this.tvPerusahaanTelp = tvPerusahaanTelp;
    this.tvStrukAlamatPelanggan = tvStrukAlamatPelanggan;
    this.tvStrukNamaPelanggan = tvStrukNamaPelanggan;
    this.tvStrukNamakolektor = tvStrukNamakolektor;
    this.tvStrukNopel = tvStrukNopel;
    this.tvStrukTanggal = tvStrukTanggal;
    this.tvTanggalJatuhTempo = tvTanggalJatuhTempo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always returns the same root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDetailPelunasanOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout parameters until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailPelunasanOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make it return the
    // parent instead of the new root. A non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_detail_pelunasan_offline, parent, false);
    // A true flag with a null parent makes the addView call below throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailPelunasanOfflineBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that failed.
    int id;
    // Every break leaves the block and skips the return, reaching the error path. Success always
    // exits through the return at the end of the block.
    missingId: {
      // Checks run in declaration order and stop at the first null. For example, if both ivLunas
      // and tvNama were absent, only ivLunas would be named.
      id = R.id.btnCetakKwitansi;
      AppCompatButton btnCetakKwitansi = ViewBindings.findChildViewById(rootView, id);
      if (btnCetakKwitansi == null) {
        break missingId;
      }

      id = R.id.btnKirimKwitansi;
      AppCompatButton btnKirimKwitansi = ViewBindings.findChildViewById(rootView, id);
      if (btnKirimKwitansi == null) {
        break missingId;
      }

      id = R.id.ivLunas;
      AppCompatImageView ivLunas = ViewBindings.findChildViewById(rootView, id);
      if (ivLunas == null) {
        break missingId;
      }

      id = R.id.llCetak;
      LinearLayout llCetak = ViewBindings.findChildViewById(rootView, id);
      if (llCetak == null) {
        break missingId;
      }

      // The variable's type drives the generic cast, so an element of another class at this id
      // throws a ClassCastException instead of the missing-view message.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rlTagihan;
      RelativeLayout rlTagihan = ViewBindings.findChildViewById(rootView, id);
      if (rlTagihan == null) {
        break missingId;
      }

      id = R.id.tvAlamat;
      AppCompatTextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvBiayaAdministrasi;
      AppCompatTextView tvBiayaAdministrasi = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaAdministrasi == null) {
        break missingId;
      }

      id = R.id.tvBiayaLayanan;
      AppCompatTextView tvBiayaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaLayanan == null) {
        break missingId;
      }

      id = R.id.tvBiayaTotal;
      AppCompatTextView tvBiayaTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaTotal == null) {
        break missingId;
      }

      id = R.id.tvDiskonBiaya;
      AppCompatTextView tvDiskonBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskonBiaya == null) {
        break missingId;
      }

      id = R.id.tvJeniskolektor;
      AppCompatTextView tvJeniskolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvJeniskolektor == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      TextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      id = R.id.tvNomorPelanggan;
      AppCompatTextView tvNomorPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorPelanggan == null) {
        break missingId;
      }

      id = R.id.tvPerusahaanAlamat;
      AppCompatTextView tvPerusahaanAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanAlamat == null) {
        break missingId;
      }

      id = R.id.tvPerusahaanNama;
      AppCompatTextView tvPerusahaanNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanNama == null) {
        break missingId;
      }

      id = R.id.tvPerusahaanTelp;
      AppCompatTextView tvPerusahaanTelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanTelp == null) {
        break missingId;
      }

      id = R.id.tvStrukAlamatPelanggan;
      AppCompatTextView tvStrukAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.tvStrukNamaPelanggan;
      AppCompatTextView tvStrukNamaPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNamaPelanggan == null) {
        break missingId;
      }

      id = R.id.tvStrukNamakolektor;
      AppCompatTextView tvStrukNamakolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNamakolektor == null) {
        break missingId;
      }

      id = R.id.tvStrukNopel;
      AppCompatTextView tvStrukNopel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNopel == null) {
        break missingId;
      }

      id = R.id.tvStrukTanggal;
      AppCompatTextView tvStrukTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukTanggal == null) {
        break missingId;
      }

      // The last of the 24 checks, reached only when every earlier view was found.
      id = R.id.tvTanggalJatuhTempo;
      AppCompatTextView tvTanggalJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalJatuhTempo == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException when the root is not a LinearLayout, even if all
      // children were found.
      return new ActivityDetailPelunasanOfflineBinding((LinearLayout) rootView, btnCetakKwitansi,
          btnKirimKwitansi, ivLunas, llCetak, recycleView, rlTagihan, tvAlamat, tvBiayaAdministrasi,
          tvBiayaLayanan, tvBiayaTotal, tvDiskonBiaya, tvJeniskolektor, tvNama, tvNomorHp,
          tvNomorPelanggan, tvPerusahaanAlamat, tvPerusahaanNama, tvPerusahaanTelp,
          tvStrukAlamatPelanggan, tvStrukNamaPelanggan, tvStrukNamakolektor, tvStrukNopel,
          tvStrukTanggal, tvTanggalJatuhTempo);
    }
    // getResourceName gives package:type/entry text, so a missing ivLunas would be reported as
    // com.welladex.mki:id/ivLunas.
    String missingId = rootView.getResources().getResourceName(id);
    // With that example the message is "Missing required view with ID:
    // com.welladex.mki:id/ivLunas".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
