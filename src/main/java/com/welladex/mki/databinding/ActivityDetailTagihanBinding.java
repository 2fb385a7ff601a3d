/*
 * Holds direct references to every required view of the activity_detail_tagihan layout, so callers
 * reach them without repeated lookups. Both inflate overloads funnel into bind. bind looks up each
 * of the 29 IDs once, in a fixed order, and builds an instance only when every lookup succeeds.
 * Otherwise it throws, naming the first ID it could not find. As a result every public field is
 * final and non-null for the life of the object, and getRoot returns the LinearLayout that was
 * inflated or passed in.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PelangganWidget;

public final class ActivityDetailTagihanBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the view it receives to LinearLayout, so a layout
   * whose root is any other type fails there with a ClassCastException and is never stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once, in the constructor, and only after bind has found it, so
   * code reading these fields never needs a null check. If a layout edit removes or renames one of
   * these IDs, the failure appears as an exception in bind rather than later at the point of use.
   */
  @NonNull
  public final AppCompatButton btnBayarLunas;

  @NonNull
  public final AppCompatButton btnBiayaTambahan;

  @NonNull
  public final AppCompatButton btnCetakKwitansi;

  @NonNull
  public final AppCompatButton btnEditPelanggan;

  @NonNull
  public final AppCompatButton btnHapusTagihan;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final AppCompatButton btnKirimKwitansi;

  @NonNull
  public final AppCompatButton btnRiwayatBayar;

  @NonNull
  public final AppCompatButton btnTambahTagihan;

  @NonNull
  public final AppCompatButton btnTambahVoucher;

  @NonNull
  public final AppCompatImageView ivLunas;

  @NonNull
  public final LinearLayout llCetak;

  @NonNull
  public final LinearLayout llHapusTambah;

  /**
   * Only the view itself is held. No adapter or layout manager is set here, so the caller must
   * configure both before the list can show items.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlTagihan;

  @NonNull
  public final AppCompatTextView tvBiayaAdministrasi;

  @NonNull
  public final AppCompatTextView tvBiayaLayanan;

  @NonNull
  public final AppCompatTextView tvBiayaTotal;

  @NonNull
  public final AppCompatTextView tvDenda;

  @NonNull
  public final AppCompatTextView tvDiskonBiaya;

  @NonNull
  public final AppCompatTextView tvInfoPerusahaan;

  @NonNull
  public final AppCompatTextView tvJeniskolektor;

  @NonNull
  public final AppCompatTextView tvJudulBiayaLayanan;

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

  /**
   * Declared as PelangganWidget, so the view inflated under this ID must be that class or a
   * subclass. Any other view carrying the same ID fails the cast during bind.
   */
  @NonNull
  public final PelangganWidget widgetPelanggan;

  /**
   * Private, so bind is the only way to build an instance, which is what guarantees every argument
   * was null-checked first. The parameter order must match the call in bind exactly: many
   * parameters share a type, so a swapped pair would still compile but bind the wrong view to a
   * field.
   */
  private ActivityDetailTagihanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBayarLunas, @NonNull AppCompatButton btnBiayaTambahan,
      @NonNull AppCompatButton btnCetakKwitansi, @NonNull AppCompatButton btnEditPelanggan,
      @NonNull AppCompatButton btnHapusTagihan, @NonNull AppCompatButton btnHome,
      @NonNull AppCompatButton btnKirimKwitansi, @NonNull AppCompatButton btnRiwayatBayar,
      @NonNull AppCompatButton btnTambahTagihan, @NonNull AppCompatButton btnTambahVoucher,
      @NonNull AppCompatImageView ivLunas, @NonNull LinearLayout llCetak,
      @NonNull LinearLayout llHapusTambah, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlTagihan, @NonNull AppCompatTextView tvBiayaAdministrasi,
      @NonNull AppCompatTextView tvBiayaLayanan, @NonNull AppCompatTextView tvBiayaTotal,
      @NonNull AppCompatTextView tvDenda, @NonNull AppCompatTextView tvDiskonBiaya,
      @NonNull AppCompatTextView tvInfoPerusahaan, @NonNull AppCompatTextView tvJeniskolektor,
      @NonNull AppCompatTextView tvJudulBiayaLayanan,
      @NonNull AppCompatTextView tvStrukAlamatPelanggan,
      @NonNull AppCompatTextView tvStrukNamaPelanggan,
      @NonNull AppCompatTextView tvStrukNamakolektor, @NonNull AppCompatTextView tvStrukNopel,
      @NonNull AppCompatTextView tvStrukTanggal, @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnBayarLunas = btnBayarLunas;
    this.btnBiayaTambahan = btnBiayaTambahan;
    this.btnCetakKwitansi = btnCetakKwitansi;
    this.btnEditPelanggan = btnEditPelanggan;
    this.btnHapusTagihan = btnHapusTagihan;
    this.btnHome = btnHome;
    this.btnKirimKwitansi = btnKirimKwitansi;
    this.btnRiwayatBayar = btnRiwayatBayar;
    this.btnTambahTagihan = btnTambahTagihan;
    this.btnTambahVoucher = btnTambahVoucher;
    this.ivLunas = ivLunas;
    this.llCetak = llCetak;
    this.llHapusTambah = llHapusTambah;
    this.recycleView = recycleView;
    this.rlTagihan = rlTagihan;
    this.tvBiayaAdministrasi = tvBiayaAdministrasi;
    this.tvBiayaLayanan = tvBiayaLayanan;
    this.tvBiayaTotal = tvBiayaTotal;
    this.tvDenda = tvDenda;
    this.tvDiskonBiaya = tvDiskonBiaya;
    this.tvInfoPerusahaan = tvInfoPerusahaan;
    this.tvJeniskolektor = tvJeniskolektor;
    this.tvJudulBiayaLayanan = tvJudulBiayaLayanan;
    this.tvStrukAlamatPelanggan = tvStrukAlamatPelanggan;
    this.tvStrukNamaPelanggan = tvStrukNamaPelanggan;
    this.tvStrukNamakolektor = tvStrukNamakolektor;
    this.tvStrukNopel = tvStrukNopel;
    this.tvStrukTanggal = tvStrukTanggal;
    this.widgetPelanggan = widgetPelanggan;
  }

  /**
   * Returns the same LinearLayout on every call. This is the object to hand to an activity as its
   * content, or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the XML root have nothing to be
   * resolved against and are dropped. This suits a root the caller attaches itself.
   */
  @NonNull
  public static ActivityDetailTagihanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTagihanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters of the parent's type.
    // Attachment is always false here, so inflate returns the layout root rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_detail_tagihan, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation; otherwise
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing ID therefore still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because the final step casts it to LinearLayout.
   * Every lookup searches only beneath this view.
   */
  @NonNull
  public static ActivityDetailTagihanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step sets id before searching, so the first lookup that returns null decides which ID
    // is reported. For example, if btnBayarLunas and btnBiayaTambahan are found but
    // btnCetakKwitansi is not, the break leaves id equal to R.id.btnCetakKwitansi and no later
    // step runs.
    missingId: {
      id = R.id.btnBayarLunas;
      // findChildViewById hands back the match typed as the declared class. A view under this ID
      // whose class is incompatible fails here with a ClassCastException instead of returning
      // null.
      AppCompatButton btnBayarLunas = ViewBindings.findChildViewById(rootView, id);
      if (btnBayarLunas == null) {
        break missingId;
      }

      id = R.id.btnBiayaTambahan;
      AppCompatButton btnBiayaTambahan = ViewBindings.findChildViewById(rootView, id);
      if (btnBiayaTambahan == null) {
        break missingId;
      }

      id = R.id.btnCetakKwitansi;
      AppCompatButton btnCetakKwitansi = ViewBindings.findChildViewById(rootView, id);
      if (btnCetakKwitansi == null) {
        break missingId;
      }

      id = R.id.btnEditPelanggan;
      AppCompatButton btnEditPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPelanggan == null) {
        break missingId;
      }

      id = R.id.btnHapusTagihan;
      AppCompatButton btnHapusTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnHapusTagihan == null) {
        break missingId;
      }

      id = R.id.btnHome;
      AppCompatButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnKirimKwitansi;
      AppCompatButton btnKirimKwitansi = ViewBindings.findChildViewById(rootView, id);
      if (btnKirimKwitansi == null) {
        break missingId;
      }

      id = R.id.btnRiwayatBayar;
      AppCompatButton btnRiwayatBayar = ViewBindings.findChildViewById(rootView, id);
      if (btnRiwayatBayar == null) {
        break missingId;
      }

      id = R.id.btnTambahTagihan;
      AppCompatButton btnTambahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahTagihan == null) {
        break missingId;
      }

      id = R.id.btnTambahVoucher;
      AppCompatButton btnTambahVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahVoucher == null) {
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

      id = R.id.llHapusTambah;
      LinearLayout llHapusTambah = ViewBindings.findChildViewById(rootView, id);
      if (llHapusTambah == null) {
        break missingId;
      }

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

      id = R.id.tvDenda;
      AppCompatTextView tvDenda = ViewBindings.findChildViewById(rootView, id);
      if (tvDenda == null) {
        break missingId;
      }

      id = R.id.tvDiskonBiaya;
      AppCompatTextView tvDiskonBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskonBiaya == null) {
        break missingId;
      }

      id = R.id.tvInfoPerusahaan;
      AppCompatTextView tvInfoPerusahaan = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPerusahaan == null) {
        break missingId;
      }

      id = R.id.tvJeniskolektor;
      AppCompatTextView tvJeniskolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvJeniskolektor == null) {
        break missingId;
      }

      id = R.id.tvJudulBiayaLayanan;
      AppCompatTextView tvJudulBiayaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvJudulBiayaLayanan == null) {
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

      // Last lookup. Getting past it means all 29 views exist, which is the only path that
      // constructs a binding.
      id = R.id.widgetPelanggan;
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast assumes the layout
      // root is a LinearLayout.
      return new ActivityDetailTagihanBinding((LinearLayout) rootView, btnBayarLunas,
          btnBiayaTambahan, btnCetakKwitansi, btnEditPelanggan, btnHapusTagihan, btnHome,
          btnKirimKwitansi, btnRiwayatBayar, btnTambahTagihan, btnTambahVoucher, ivLunas, llCetak,
          llHapusTambah, recycleView, rlTagihan, tvBiayaAdministrasi, tvBiayaLayanan, tvBiayaTotal,
          tvDenda, tvDiskonBiaya, tvInfoPerusahaan, tvJeniskolektor, tvJudulBiayaLayanan,
          tvStrukAlamatPelanggan, tvStrukNamaPelanggan, tvStrukNamakolektor, tvStrukNopel,
          tvStrukTanggal, widgetPelanggan);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form, so in the case traced above the message ends with
    // id/btnCetakKwitansi.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller gets either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
