/*
 * Holds typed references to the views of the activity_tagihan_permintaan_detail layout, so callers
 * can reach them without repeated id lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind can also be called on a root that already exists. It looks up each
 * required child by id, stops at the first one absent, and only after that calls the private
 * constructor. Every public field is therefore a non-null, final view captured once at bind time,
 * and getRoot exposes the NestedScrollView at the top of the layout.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PelangganWidget;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityTagihanPermintaanDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and reached through getRoot, unlike the public child
   * fields below.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names follow their layout ids in camelCase, e.g. R.id.btn_bayariuran maps to
   * btnBayariuran while R.id.btnBayarLunas is unchanged, which helps when matching a field to its
   * XML element.
   */
  @NonNull
  public final AppCompatButton btnBayarLunas;

  @NonNull
  public final AppCompatButton btnBayariuran;

  @NonNull
  public final AppCompatButton btnBiayaTambahan;

  @NonNull
  public final AppCompatButton btnCetakKwitansi;

  @NonNull
  public final AppCompatButton btnEditPelanggan;

  @NonNull
  public final AppCompatButton btnGantiBankPembayaran;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final AppCompatButton btnKirimKwitansi;

  @NonNull
  public final AppCompatButton btnTambahVoucher;

  @NonNull
  public final CardView cvBankPembayaran;

  @NonNull
  public final CardView cvDataPelanggan;

  @NonNull
  public final CardView cvTagihan;

  @NonNull
  public final AppCompatImageView ivLunas;

  @NonNull
  public final LinearLayout llCetak;

  @NonNull
  public final LinearLayout llInforeceipt;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so the code using the
   * binding must attach them.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlDepositPelanggan;

  @NonNull
  public final RelativeLayout rlTagihan;

  @NonNull
  public final AppCompatTextView tvBankPembayaran;

  @NonNull
  public final AppCompatTextView tvBiayaAdministrasi;

  @NonNull
  public final AppCompatTextView tvBiayaLayanan;

  @NonNull
  public final AppCompatTextView tvBiayaTambahan;

  @NonNull
  public final AppCompatTextView tvBiayaTotal;

  @NonNull
  public final AppCompatTextView tvDepositPelanggan;

  @NonNull
  public final AppCompatTextView tvDiskonBiaya;

  @NonNull
  public final AppCompatTextView tvJeniskolektor;

  @NonNull
  public final AppCompatTextView tvKodeTagihan;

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

  /**
   * Typed as the app's own PelangganWidget, so the XML element with this id must be that class or
   * a subclass, or the assignment in bind fails with ClassCastException at run time.
   */
  @NonNull
  public final PelangganWidget widgetPelanggan;

  /**
   * Reached only from bind after every lookup succeeded, so each argument is non-null and is
   * stored without further checks. Many parameters share a type, so the argument order must match
   * the parameter list exactly: a swapped pair would still compile but wire the wrong view to a
   * field.
   */
  private ActivityTagihanPermintaanDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBayarLunas, @NonNull AppCompatButton btnBayariuran,
      @NonNull AppCompatButton btnBiayaTambahan, @NonNull AppCompatButton btnCetakKwitansi,
      @NonNull AppCompatButton btnEditPelanggan, @NonNull AppCompatButton btnGantiBankPembayaran,
      @NonNull AppCompatButton btnHome, @NonNull AppCompatButton btnKirimKwitansi,
      @NonNull AppCompatButton btnTambahVoucher, @NonNull CardView cvBankPembayaran,
      @NonNull CardView cvDataPelanggan, @NonNull CardView cvTagihan,
      @NonNull AppCompatImageView ivLunas, @NonNull LinearLayout llCetak,
      @NonNull LinearLayout llInforeceipt, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlDepositPelanggan, @NonNull RelativeLayout rlTagihan,
      @NonNull AppCompatTextView tvBankPembayaran, @NonNull AppCompatTextView tvBiayaAdministrasi,
      @NonNull AppCompatTextView tvBiayaLayanan, @NonNull AppCompatTextView tvBiayaTambahan,
      @NonNull AppCompatTextView tvBiayaTotal, @NonNull AppCompatTextView tvDepositPelanggan,
      @NonNull AppCompatTextView tvDiskonBiaya, @NonNull AppCompatTextView tvJeniskolektor,
      @NonNull AppCompatTextView tvKodeTagihan, @NonNull AppCompatTextView tvPerusahaanAlamat,
      @NonNull AppCompatTextView tvPerusahaanNama, @NonNull AppCompatTextView tvPerusahaanTelp,
      @NonNull AppCompatTextView tvStrukAlamatPelanggan,
      @NonNull AppCompatTextView tvStrukNamaPelanggan,
      @NonNull AppCompatTextView tvStrukNamakolektor, @NonNull AppCompatTextView tvStrukNopel,
      @NonNull AppCompatTextView tvStrukTanggal, @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnBayarLunas = btnBayarLunas;
    this.btnBayariuran = btnBayariuran;
    this.btnBiayaTambahan = btnBiayaTambahan;
    this.btnCetakKwitansi = btnCetakKwitansi;
    this.btnEditPelanggan = btnEditPelanggan;
    this.btnGantiBankPembayaran = btnGantiBankPembayaran;
    this.btnHome = btnHome;
    this.btnKirimKwitansi = btnKirimKwitansi;
    this.btnTambahVoucher = btnTambahVoucher;
    this.cvBankPembayaran = cvBankPembayaran;
    this.cvDataPelanggan = cvDataPelanggan;
    this.cvTagihan = cvTagihan;
    this.ivLunas = ivLunas;
    this.llCetak = llCetak;
    this.llInforeceipt = llInforeceipt;
    this.recycleView = recycleView;
    this.rlDepositPelanggan = rlDepositPelanggan;
    this.rlTagihan = rlTagihan;
    this.tvBankPembayaran = tvBankPembayaran;
    this.tvBiayaAdministrasi = tvBiayaAdministrasi;
    this.tvBiayaLayanan = tvBiayaLayanan;
    this.tvBiayaTambahan = tvBiayaTambahan;
    this.tvBiayaTotal = tvBiayaTotal;
    this.tvDepositPelanggan = tvDepositPelanggan;
    this.tvDiskonBiaya = tvDiskonBiaya;
    this.tvJeniskolektor = tvJeniskolektor;
    this.tvKodeTagihan = tvKodeTagihan;
    this.tvPerusahaanAlamat = tvPerusahaanAlamat;
    this.tvPerusahaanNama = tvPerusahaanNama;
    this.tvPerusahaanTelp = tvPerusahaanTelp;
    this.tvStrukAlamatPelanggan = tvStrukAlamatPelanggan;
    this.tvStrukNamaPelanggan = tvStrukNamaPelanggan;
    this.tvStrukNamakolektor = tvStrukNamakolektor;
    this.tvStrukNopel = tvStrukNopel;
    this.tvStrukTanggal = tvStrukTanggal;
    this.widgetPelanggan = widgetPelanggan;
  }

  /**
   * Returns the same NestedScrollView instance on every call; the return type is narrowed from
   * View, so callers get the scroll view type without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params from the XML are not resolved against any
   * container and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityTagihanPermintaanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so the root's layout attributes are resolved against it, but always
   * passes false to LayoutInflater and adds the view itself. With true, LayoutInflater would
   * return the parent instead of the layout root, and bind needs the root. Passing attachToParent
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityTagihanPermintaanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tagihan_permintaan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the inflated view already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy came from this layout, not just one built by inflate. The
   * root must be a NestedScrollView, or the cast at the end throws ClassCastException, but only
   * after all 36 child lookups have succeeded.
   */
  @NonNull
  public static ActivityTagihanPermintaanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the id that was not found. The block cannot finish
    // normally because it ends in a return.
    missingId: {
      // Lookups run in field order and stop at the first null, so when several views are missing
      // only the first in this sequence is named in the error.
      id = R.id.btnBayarLunas;
      // findChildViewById searches the children of rootView. A view whose id matches but whose
      // class differs from the declared type fails here with ClassCastException rather than the
      // missing-id error.
      AppCompatButton btnBayarLunas = ViewBindings.findChildViewById(rootView, id);
      if (btnBayarLunas == null) {
        break missingId;
      }

      id = R.id.btn_bayariuran;
      AppCompatButton btnBayariuran = ViewBindings.findChildViewById(rootView, id);
      if (btnBayariuran == null) {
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

      id = R.id.btnGantiBankPembayaran;
      AppCompatButton btnGantiBankPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnGantiBankPembayaran == null) {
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

      id = R.id.btnTambahVoucher;
      AppCompatButton btnTambahVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahVoucher == null) {
        break missingId;
      }

      id = R.id.cvBankPembayaran;
      CardView cvBankPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (cvBankPembayaran == null) {
        break missingId;
      }

      id = R.id.cvDataPelanggan;
      CardView cvDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPelanggan == null) {
        break missingId;
      }

      id = R.id.cvTagihan;
      CardView cvTagihan = ViewBindings.findChildViewById(rootView, id);
      if (cvTagihan == null) {
        break missingId;
      }

      // Layout ids mix snake_case (iv_lunas) and camelCase (llCetak), so each R.id constant must
      // be written exactly as the id appears in the XML.
      id = R.id.iv_lunas;
      AppCompatImageView ivLunas = ViewBindings.findChildViewById(rootView, id);
      if (ivLunas == null) {
        break missingId;
      }

      id = R.id.llCetak;
      LinearLayout llCetak = ViewBindings.findChildViewById(rootView, id);
      if (llCetak == null) {
        break missingId;
      }

      id = R.id.ll_inforeceipt;
      LinearLayout llInforeceipt = ViewBindings.findChildViewById(rootView, id);
      if (llInforeceipt == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_deposit_pelanggan;
      RelativeLayout rlDepositPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (rlDepositPelanggan == null) {
        break missingId;
      }

      id = R.id.rlTagihan;
      RelativeLayout rlTagihan = ViewBindings.findChildViewById(rootView, id);
      if (rlTagihan == null) {
        break missingId;
      }

      id = R.id.tvBankPembayaran;
      AppCompatTextView tvBankPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvBankPembayaran == null) {
        break missingId;
      }

      id = R.id.tv_biaya_administrasi;
      AppCompatTextView tvBiayaAdministrasi = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaAdministrasi == null) {
        break missingId;
      }

      id = R.id.tv_biaya_layanan;
      AppCompatTextView tvBiayaLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaLayanan == null) {
        break missingId;
      }

      id = R.id.tvBiayaTambahan;
      AppCompatTextView tvBiayaTambahan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaTambahan == null) {
        break missingId;
      }

      id = R.id.tvBiayaTotal;
      AppCompatTextView tvBiayaTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaTotal == null) {
        break missingId;
      }

      id = R.id.tv_deposit_pelanggan;
      AppCompatTextView tvDepositPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPelanggan == null) {
        break missingId;
      }

      id = R.id.tv_diskon_biaya;
      AppCompatTextView tvDiskonBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskonBiaya == null) {
        break missingId;
      }

      id = R.id.tv_jeniskolektor;
      AppCompatTextView tvJeniskolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvJeniskolektor == null) {
        break missingId;
      }

      id = R.id.tv_kode_tagihan;
      AppCompatTextView tvKodeTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvKodeTagihan == null) {
        break missingId;
      }

      id = R.id.tv_perusahaan_alamat;
      AppCompatTextView tvPerusahaanAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanAlamat == null) {
        break missingId;
      }

      id = R.id.tv_perusahaan_nama;
      AppCompatTextView tvPerusahaanNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanNama == null) {
        break missingId;
      }

      id = R.id.tv_perusahaan_telp;
      AppCompatTextView tvPerusahaanTelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPerusahaanTelp == null) {
        break missingId;
      }

      id = R.id.tv_struk_alamat_pelanggan;
      AppCompatTextView tvStrukAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.tv_struk_nama_pelanggan;
      AppCompatTextView tvStrukNamaPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNamaPelanggan == null) {
        break missingId;
      }

      id = R.id.tv_struk_namakolektor;
      AppCompatTextView tvStrukNamakolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNamakolektor == null) {
        break missingId;
      }

      id = R.id.tv_struk_nopel;
      AppCompatTextView tvStrukNopel = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukNopel == null) {
        break missingId;
      }

      id = R.id.tv_struk_tanggal;
      AppCompatTextView tvStrukTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvStrukTanggal == null) {
        break missingId;
      }

      id = R.id.widgetPelanggan;
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; this cast is the sole check on the root's
      // type.
      return new ActivityTagihanPermintaanDetailBinding((NestedScrollView) rootView, btnBayarLunas,
          btnBayariuran, btnBiayaTambahan, btnCetakKwitansi, btnEditPelanggan,
          btnGantiBankPembayaran, btnHome, btnKirimKwitansi, btnTambahVoucher, cvBankPembayaran,
          cvDataPelanggan, cvTagihan, ivLunas, llCetak, llInforeceipt, recycleView,
          rlDepositPelanggan, rlTagihan, tvBankPembayaran, tvBiayaAdministrasi, tvBiayaLayanan,
          tvBiayaTambahan, tvBiayaTotal, tvDepositPelanggan, tvDiskonBiaya, tvJeniskolektor,
          tvKodeTagihan, tvPerusahaanAlamat, tvPerusahaanNama, tvPerusahaanTelp,
          tvStrukAlamatPelanggan, tvStrukNamaPelanggan, tvStrukNamakolektor, tvStrukNopel,
          tvStrukTanggal, widgetPelanggan);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message reads like
    // Missing required view with ID: <package>:id/btnHome rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object, and
    // the @NonNull return type holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
