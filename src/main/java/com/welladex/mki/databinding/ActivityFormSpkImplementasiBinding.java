/*
 * Binds the 63 required views of the activity_form_spk_implementasi layout to final fields, so the
 * screen can use them without its own lookups. inflate creates the hierarchy and always passes it
 * to bind. bind searches for each ID in a fixed alphabetical order and builds the binding only if
 * every search succeeds. The first miss stops the search and raises an exception naming that ID.
 * The instance shares no state and holds only references into the one hierarchy it was built from,
 * so its fields are non-null for as long as the object lives.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;
import com.welladex.mki.common.customView.DrawingView;

public final class ActivityFormSpkImplementasiBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields from here down are final and set only by the constructor, which bind calls only
   * after every lookup returned a view. Renaming or removing any of these IDs in the layout turns
   * into an exception in bind.
   */
  @NonNull
  public final AppCompatButton btnCopyBarang;

  @NonNull
  public final AppCompatButton btnJenisPembayaran;

  @NonNull
  public final AppCompatButton btnJumlahAngsuran;

  @NonNull
  public final AppCompatButton btnLanjutkan;

  @NonNull
  public final AppCompatButton btnPilihCatatan;

  @NonNull
  public final AppCompatButton btnPilihOdc;

  @NonNull
  public final AppCompatButton btnPilihOdp;

  @NonNull
  public final AppCompatButton btnPilihTanggalReschedule;

  /**
   * Declared as plain Button rather than AppCompatButton. It therefore accepts either class in the
   * layout, because AppCompatButton extends Button, but exposes only the Button API.
   */
  @NonNull
  public final Button btnTambahItem;

  /**
   * Typed as DrawingView, so the view under this ID must be that class or a subclass. A different
   * view with the same ID fails the cast in bind.
   */
  @NonNull
  public final DrawingView drawingSign;

  /**
   * These two edit fields are held directly. Their current text has to be read from the views when
   * needed, since the binding keeps no copy of it.
   */
  @NonNull
  public final AppCompatEditText etPenyebabGangguan;

  @NonNull
  public final AppCompatEditText etPerbaikanGangguan;

  /**
   * Both the TextInputEditText fields and their TextInputLayout wrappers are bound. The text lives
   * on the edit field, while the hint and the error display belong to the layout.
   */
  @NonNull
  public final TextInputEditText fieldKategori;

  @NonNull
  public final TextInputEditText fieldSubKategori;

  @NonNull
  public final TextInputLayout inputKategori;

  @NonNull
  public final TextInputLayout inputSubKategori;

  /**
   * Declared as plain ImageView, while the other image fields are AppCompatImageView. An AppCompat
   * image view in the layout still fits, since it extends ImageView.
   */
  @NonNull
  public final ImageView ivClearSign;

  @NonNull
  public final AppCompatImageView ivTambahBuktiPengerjaan;

  @NonNull
  public final AppCompatImageView ivTambahSuratPernyataan;

  /**
   * The LinearLayout fields give access to whole sections of the form, one container each.
   * Children without an ID of their own cannot be reached through the binding, only through these
   * containers.
   */
  @NonNull
  public final LinearLayout llBarang;

  @NonNull
  public final LinearLayout llBarangDefault;

  @NonNull
  public final LinearLayout llBarangTerpasang;

  @NonNull
  public final LinearLayout llCatatan;

  @NonNull
  public final LinearLayout llGangguan;

  @NonNull
  public final LinearLayout llIsiDataSpk;

  @NonNull
  public final LinearLayout llKategoriPemakaianBarang;

  @NonNull
  public final LinearLayout llOdp;

  @NonNull
  public final LinearLayout llOnuData;

  @NonNull
  public final LinearLayout llOnuPelanggan;

  @NonNull
  public final LinearLayout llPickodp;

  @NonNull
  public final LinearLayout llPilihJumlahAngsuran;

  @NonNull
  public final LinearLayout llStbData;

  @NonNull
  public final LinearLayout llStbOnu;

  @NonNull
  public final LinearLayout llStbOnuEmpty;

  @NonNull
  public final LinearLayout llStbPelanggan;

  @NonNull
  public final LinearLayout llSuratPernyataan;

  @NonNull
  public final LinearLayout llTanggalReschedule;

  @NonNull
  public final AppCompatImageView pvSuratPernyataan;

  /**
   * Nine RecyclerViews are bound. None receives an adapter or layout manager here, so each must be
   * configured by the caller before it can display anything.
   */
  @NonNull
  public final RecyclerView rvBarangDibawa;

  @NonNull
  public final RecyclerView rvBarangDiperlukan;

  @NonNull
  public final RecyclerView rvBarangTerpasang;

  @NonNull
  public final RecyclerView rvFotoPengerjaan;

  @NonNull
  public final RecyclerView rvInputOnu;

  @NonNull
  public final RecyclerView rvInputStb;

  @NonNull
  public final RecyclerView rvListTeknisi;

  @NonNull
  public final RecyclerView rvTarikOnu;

  @NonNull
  public final RecyclerView rvTarikStb;

  /**
   * Typed as MaterialBetterSpinner, so that class must be on the classpath and must match what the
   * layout declares under this ID, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialBetterSpinner spinnerKategoriPemakaianBarang;

  /**
   * The text view fields are references only. Their displayed values are whatever the layout sets
   * or the caller writes later.
   */
  @NonNull
  public final AppCompatTextView tvAlamatPasang;

  @NonNull
  public final AppCompatTextView tvCatatanGangguan;

  @NonNull
  public final AppCompatTextView tvHp;

  @NonNull
  public final AppCompatTextView tvIdPelanggan;

  @NonNull
  public final AppCompatTextView tvJenisGangguan;

  @NonNull
  public final AppCompatTextView tvJenisPengerjaan;

  @NonNull
  public final AppCompatTextView tvNamaPelanggan;

  @NonNull
  public final AppCompatTextView tvNoPelanggan;

  @NonNull
  public final AppCompatTextView tvNoSpk;

  @NonNull
  public final AppCompatTextView tvStatusGagal;

  @NonNull
  public final AppCompatTextView tvStatusReschedule;

  @NonNull
  public final AppCompatTextView tvStatusSelesai;

  @NonNull
  public final AppCompatTextView tvTanggalGangguan;

  @NonNull
  public final AppCompatTextView tvTelepon;

  @NonNull
  public final AppCompatTextView tvWaktuGangguan;

  /**
   * Private, so bind is the only producer, which is what makes the non-null field annotations
   * hold. There are 64 parameters, matched by position, with many of the same type. A reordered
   * argument in bind would compile but bind the wrong view.
   */
  private ActivityFormSpkImplementasiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCopyBarang, @NonNull AppCompatButton btnJenisPembayaran,
      @NonNull AppCompatButton btnJumlahAngsuran, @NonNull AppCompatButton btnLanjutkan,
      @NonNull AppCompatButton btnPilihCatatan, @NonNull AppCompatButton btnPilihOdc,
      @NonNull AppCompatButton btnPilihOdp, @NonNull AppCompatButton btnPilihTanggalReschedule,
      @NonNull Button btnTambahItem, @NonNull DrawingView drawingSign,
      @NonNull AppCompatEditText etPenyebabGangguan, @NonNull AppCompatEditText etPerbaikanGangguan,
      @NonNull TextInputEditText fieldKategori, @NonNull TextInputEditText fieldSubKategori,
      @NonNull TextInputLayout inputKategori, @NonNull TextInputLayout inputSubKategori,
      @NonNull ImageView ivClearSign, @NonNull AppCompatImageView ivTambahBuktiPengerjaan,
      @NonNull AppCompatImageView ivTambahSuratPernyataan, @NonNull LinearLayout llBarang,
      @NonNull LinearLayout llBarangDefault, @NonNull LinearLayout llBarangTerpasang,
      @NonNull LinearLayout llCatatan, @NonNull LinearLayout llGangguan,
      @NonNull LinearLayout llIsiDataSpk, @NonNull LinearLayout llKategoriPemakaianBarang,
      @NonNull LinearLayout llOdp, @NonNull LinearLayout llOnuData,
      @NonNull LinearLayout llOnuPelanggan, @NonNull LinearLayout llPickodp,
      @NonNull LinearLayout llPilihJumlahAngsuran, @NonNull LinearLayout llStbData,
      @NonNull LinearLayout llStbOnu, @NonNull LinearLayout llStbOnuEmpty,
      @NonNull LinearLayout llStbPelanggan, @NonNull LinearLayout llSuratPernyataan,
      @NonNull LinearLayout llTanggalReschedule, @NonNull AppCompatImageView pvSuratPernyataan,
      @NonNull RecyclerView rvBarangDibawa, @NonNull RecyclerView rvBarangDiperlukan,
      @NonNull RecyclerView rvBarangTerpasang, @NonNull RecyclerView rvFotoPengerjaan,
      @NonNull RecyclerView rvInputOnu, @NonNull RecyclerView rvInputStb,
      @NonNull RecyclerView rvListTeknisi, @NonNull RecyclerView rvTarikOnu,
      @NonNull RecyclerView rvTarikStb,
      @NonNull MaterialBetterSpinner spinnerKategoriPemakaianBarang,
      @NonNull AppCompatTextView tvAlamatPasang, @NonNull AppCompatTextView tvCatatanGangguan,
      @NonNull AppCompatTextView tvHp, @NonNull AppCompatTextView tvIdPelanggan,
      @NonNull AppCompatTextView tvJenisGangguan, @NonNull AppCompatTextView tvJenisPengerjaan,
      @NonNull AppCompatTextView tvNamaPelanggan, @NonNull AppCompatTextView tvNoPelanggan,
      @NonNull AppCompatTextView tvNoSpk, @NonNull AppCompatTextView tvStatusGagal,
      @NonNull AppCompatTextView tvStatusReschedule, @NonNull AppCompatTextView tvStatusSelesai,
      @NonNull AppCompatTextView tvTanggalGangguan, @NonNull AppCompatTextView tvTelepon,
      @NonNull AppCompatTextView tvWaktuGangguan) {
    this.rootView = rootView;
    this.btnCopyBarang = btnCopyBarang;
    this.btnJenisPembayaran = btnJenisPembayaran;
    this.btnJumlahAngsuran = btnJumlahAngsuran;
    this.btnLanjutkan = btnLanjutkan;
    this.btnPilihCatatan = btnPilihCatatan;
    this.btnPilihOdc = btnPilihOdc;
    this.btnPilihOdp = btnPilihOdp;
    this.btnPilihTanggalReschedule = btnPilihTanggalReschedule;
    this.btnTambahItem = btnTambahItem;
    this.drawingSign = drawingSign;
    this.etPenyebabGangguan = etPenyebabGangguan;
    this.etPerbaikanGangguan = etPerbaikanGangguan;
    this.fieldKategori = fieldKategori;
    this.fieldSubKategori = fieldSubKategori;
    this.inputKategori = inputKategori;
    this.inputSubKategori = inputSubKategori;
    this.ivClearSign = ivClearSign;
    this.ivTambahBuktiPengerjaan = ivTambahBuktiPengerjaan;
    this.ivTambahSuratPernyataan = ivTambahSuratPernyataan;
    this.llBarang = llBarang;
    this.llBarangDefault = llBarangDefault;
    this.llBarangTerpasang = llBarangTerpasang;
    this.llCatatan = llCatatan;
    this.llGangguan = llGangguan;
    this.llIsiDataSpk = llIsiDataSpk;
    this.llKategoriPemakaianBarang = llKategoriPemakaianBarang;
    this.llOdp = llOdp;
    this.llOnuData = llOnuData;
    this.llOnuPelanggan = llOnuPelanggan;
    this.llPickodp = llPickodp;
    this.llPilihJumlahAngsuran = llPilihJumlahAngsuran;
    this.llStbData = llStbData;
    this.llStbOnu = llStbOnu;
    this.llStbOnuEmpty = llStbOnuEmpty;
    this.llStbPelanggan = llStbPelanggan;
    this.llSuratPernyataan = llSuratPernyataan;
    this.llTanggalReschedule = llTanggalReschedule;
    this.pvSuratPernyataan = pvSuratPernyataan;
    this.rvBarangDibawa = rvBarangDibawa;
    this.rvBarangDiperlukan = rvBarangDiperlukan;
    this.rvBarangTerpasang = rvBarangTerpasang;
    this.rvFotoPengerjaan = rvFotoPengerjaan;
    this.rvInputOnu = rvInputOnu;
    this.rvInputStb = rvInputStb;
    this.rvListTeknisi = rvListTeknisi;
    this.rvTarikOnu = rvTarikOnu;
    this.rvTarikStb = rvTarikStb;
    this.spinnerKategoriPemakaianBarang = spinnerKategoriPemakaianBarang;
    this.tvAlamatPasang = tvAlamatPasang;
    this.tvCatatanGangguan = tvCatatanGangguan;
    this.tvHp = tvHp;
    this.tvIdPelanggan = tvIdPelanggan;
    this.tvJenisGangguan = tvJenisGangguan;
    this.tvJenisPengerjaan = tvJenisPengerjaan;
    this.tvNamaPelanggan = tvNamaPelanggan;
    this.tvNoPelanggan = tvNoPelanggan;
    this.tvNoSpk = tvNoSpk;
    this.tvStatusGagal = tvStatusGagal;
    this.tvStatusReschedule = tvStatusReschedule;
    this.tvStatusSelesai = tvStatusSelesai;
    this.tvTanggalGangguan = tvTanggalGangguan;
    this.tvTelepon = tvTelepon;
    this.tvWaktuGangguan = tvWaktuGangguan;
  }

  /**
   * Always returns the LinearLayout stored at construction. This is the view to set as activity
   * content or to add to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters declared on the XML root are discarded for lack of a
   * parent type to build them for.
   */
  @NonNull
  public static ActivityFormSpkImplementasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormSpkImplementasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root, which bind needs. The
    // parent, when given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_form_spk_implementasi, parent, false);
    // With attachToParent true, parent has to be non-null despite its annotation, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. A missing ID throws even though the root may already sit
    // inside the parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy built from this layout, provided rootView is its LinearLayout root.
   * Each ID is searched for separately, so the whole tree may be walked once per lookup; this cost
   * is paid once per bind call.
   */
  @NonNull
  public static ActivityFormSpkImplementasiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break and still names the lookup that
    // failed.
    int id;
    // Every step assigns id before searching, so the exception always names the first absent view
    // in alphabetical order. For example, if only drawingSign and tvHp were missing, the nine
    // button steps pass, drawingSign fails, and tvHp is never checked.
    missingId: {
      id = R.id.btnCopyBarang;
      // The search covers the views beneath rootView. The returned view is typed as the declared
      // class, and an incompatible class under this ID throws a ClassCastException instead of
      // giving null.
      AppCompatButton btnCopyBarang = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyBarang == null) {
        break missingId;
      }

      id = R.id.btnJenisPembayaran;
      AppCompatButton btnJenisPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnJenisPembayaran == null) {
        break missingId;
      }

      id = R.id.btnJumlahAngsuran;
      AppCompatButton btnJumlahAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (btnJumlahAngsuran == null) {
        break missingId;
      }

      id = R.id.btnLanjutkan;
      AppCompatButton btnLanjutkan = ViewBindings.findChildViewById(rootView, id);
      if (btnLanjutkan == null) {
        break missingId;
      }

      id = R.id.btnPilihCatatan;
      AppCompatButton btnPilihCatatan = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihCatatan == null) {
        break missingId;
      }

      id = R.id.btnPilihOdc;
      AppCompatButton btnPilihOdc = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihOdc == null) {
        break missingId;
      }

      id = R.id.btnPilihOdp;
      AppCompatButton btnPilihOdp = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihOdp == null) {
        break missingId;
      }

      id = R.id.btnPilihTanggalReschedule;
      AppCompatButton btnPilihTanggalReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihTanggalReschedule == null) {
        break missingId;
      }

      id = R.id.btnTambahItem;
      // Passes for a Button or any subclass under this ID, including AppCompatButton.
      Button btnTambahItem = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahItem == null) {
        break missingId;
      }

      id = R.id.drawingSign;
      // Because DrawingView is not a framework class, a mismatch between the layout's class name
      // and this type shows up here as a ClassCastException.
      DrawingView drawingSign = ViewBindings.findChildViewById(rootView, id);
      if (drawingSign == null) {
        break missingId;
      }

      id = R.id.etPenyebabGangguan;
      AppCompatEditText etPenyebabGangguan = ViewBindings.findChildViewById(rootView, id);
      if (etPenyebabGangguan == null) {
        break missingId;
      }

      id = R.id.etPerbaikanGangguan;
      AppCompatEditText etPerbaikanGangguan = ViewBindings.findChildViewById(rootView, id);
      if (etPerbaikanGangguan == null) {
        break missingId;
      }

      id = R.id.fieldKategori;
      // Found by searching the whole subtree, so it resolves even though it may sit inside
      // inputKategori. Binding the field before its wrapper does not depend on that nesting.
      TextInputEditText fieldKategori = ViewBindings.findChildViewById(rootView, id);
      if (fieldKategori == null) {
        break missingId;
      }

      id = R.id.fieldSubKategori;
      TextInputEditText fieldSubKategori = ViewBindings.findChildViewById(rootView, id);
      if (fieldSubKategori == null) {
        break missingId;
      }

      id = R.id.inputKategori;
      TextInputLayout inputKategori = ViewBindings.findChildViewById(rootView, id);
      if (inputKategori == null) {
        break missingId;
      }

      id = R.id.inputSubKategori;
      TextInputLayout inputSubKategori = ViewBindings.findChildViewById(rootView, id);
      if (inputSubKategori == null) {
        break missingId;
      }

      id = R.id.ivClearSign;
      // The ImageView type accepts either the framework image view or the AppCompat subclass.
      ImageView ivClearSign = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSign == null) {
        break missingId;
      }

      id = R.id.ivTambahBuktiPengerjaan;
      AppCompatImageView ivTambahBuktiPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (ivTambahBuktiPengerjaan == null) {
        break missingId;
      }

      id = R.id.ivTambahSuratPernyataan;
      AppCompatImageView ivTambahSuratPernyataan = ViewBindings.findChildViewById(rootView, id);
      if (ivTambahSuratPernyataan == null) {
        break missingId;
      }

      id = R.id.llBarang;
      LinearLayout llBarang = ViewBindings.findChildViewById(rootView, id);
      if (llBarang == null) {
        break missingId;
      }

      id = R.id.llBarangDefault;
      LinearLayout llBarangDefault = ViewBindings.findChildViewById(rootView, id);
      if (llBarangDefault == null) {
        break missingId;
      }

      id = R.id.llBarangTerpasang;
      LinearLayout llBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (llBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.llCatatan;
      LinearLayout llCatatan = ViewBindings.findChildViewById(rootView, id);
      if (llCatatan == null) {
        break missingId;
      }

      id = R.id.llGangguan;
      LinearLayout llGangguan = ViewBindings.findChildViewById(rootView, id);
      if (llGangguan == null) {
        break missingId;
      }

      id = R.id.llIsiDataSpk;
      LinearLayout llIsiDataSpk = ViewBindings.findChildViewById(rootView, id);
      if (llIsiDataSpk == null) {
        break missingId;
      }

      id = R.id.llKategoriPemakaianBarang;
      LinearLayout llKategoriPemakaianBarang = ViewBindings.findChildViewById(rootView, id);
      if (llKategoriPemakaianBarang == null) {
        break missingId;
      }

      id = R.id.llOdp;
      LinearLayout llOdp = ViewBindings.findChildViewById(rootView, id);
      if (llOdp == null) {
        break missingId;
      }

      id = R.id.llOnuData;
      LinearLayout llOnuData = ViewBindings.findChildViewById(rootView, id);
      if (llOnuData == null) {
        break missingId;
      }

      id = R.id.llOnuPelanggan;
      LinearLayout llOnuPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llOnuPelanggan == null) {
        break missingId;
      }

      id = R.id.llPickodp;
      LinearLayout llPickodp = ViewBindings.findChildViewById(rootView, id);
      if (llPickodp == null) {
        break missingId;
      }

      id = R.id.llPilihJumlahAngsuran;
      LinearLayout llPilihJumlahAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (llPilihJumlahAngsuran == null) {
        break missingId;
      }

      id = R.id.llStbData;
      LinearLayout llStbData = ViewBindings.findChildViewById(rootView, id);
      if (llStbData == null) {
        break missingId;
      }

      id = R.id.llStbOnu;
      LinearLayout llStbOnu = ViewBindings.findChildViewById(rootView, id);
      if (llStbOnu == null) {
        break missingId;
      }

      id = R.id.llStbOnuEmpty;
      LinearLayout llStbOnuEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llStbOnuEmpty == null) {
        break missingId;
      }

      id = R.id.llStbPelanggan;
      LinearLayout llStbPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llStbPelanggan == null) {
        break missingId;
      }

      id = R.id.llSuratPernyataan;
      LinearLayout llSuratPernyataan = ViewBindings.findChildViewById(rootView, id);
      if (llSuratPernyataan == null) {
        break missingId;
      }

      id = R.id.llTanggalReschedule;
      LinearLayout llTanggalReschedule = ViewBindings.findChildViewById(rootView, id);
      if (llTanggalReschedule == null) {
        break missingId;
      }

      id = R.id.pvSuratPernyataan;
      AppCompatImageView pvSuratPernyataan = ViewBindings.findChildViewById(rootView, id);
      if (pvSuratPernyataan == null) {
        break missingId;
      }

      id = R.id.rvBarangDibawa;
      // First of nine consecutive list lookups. Any one of them missing stops the block before the
      // later ones are tried.
      RecyclerView rvBarangDibawa = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangDibawa == null) {
        break missingId;
      }

      id = R.id.rvBarangDiperlukan;
      RecyclerView rvBarangDiperlukan = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangDiperlukan == null) {
        break missingId;
      }

      id = R.id.rvBarangTerpasang;
      RecyclerView rvBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangTerpasang == null) {
        break missingId;
      }

      id = R.id.rvFotoPengerjaan;
      RecyclerView rvFotoPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (rvFotoPengerjaan == null) {
        break missingId;
      }

      id = R.id.rvInputOnu;
      RecyclerView rvInputOnu = ViewBindings.findChildViewById(rootView, id);
      if (rvInputOnu == null) {
        break missingId;
      }

      id = R.id.rvInputStb;
      RecyclerView rvInputStb = ViewBindings.findChildViewById(rootView, id);
      if (rvInputStb == null) {
        break missingId;
      }

      id = R.id.rvListTeknisi;
      RecyclerView rvListTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (rvListTeknisi == null) {
        break missingId;
      }

      id = R.id.rvTarikOnu;
      RecyclerView rvTarikOnu = ViewBindings.findChildViewById(rootView, id);
      if (rvTarikOnu == null) {
        break missingId;
      }

      id = R.id.rvTarikStb;
      RecyclerView rvTarikStb = ViewBindings.findChildViewById(rootView, id);
      if (rvTarikStb == null) {
        break missingId;
      }

      id = R.id.spinnerKategoriPemakaianBarang;
      // Binds the view under this ID only if it is a MaterialBetterSpinner or a subclass.
      MaterialBetterSpinner spinnerKategoriPemakaianBarang = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKategoriPemakaianBarang == null) {
        break missingId;
      }

      id = R.id.tvAlamatPasang;
      AppCompatTextView tvAlamatPasang = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPasang == null) {
        break missingId;
      }

      id = R.id.tvCatatanGangguan;
      AppCompatTextView tvCatatanGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanGangguan == null) {
        break missingId;
      }

      id = R.id.tvHp;
      AppCompatTextView tvHp = ViewBindings.findChildViewById(rootView, id);
      if (tvHp == null) {
        break missingId;
      }

      id = R.id.tvIdPelanggan;
      AppCompatTextView tvIdPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvIdPelanggan == null) {
        break missingId;
      }

      id = R.id.tvJenisGangguan;
      AppCompatTextView tvJenisGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisGangguan == null) {
        break missingId;
      }

      id = R.id.tvJenisPengerjaan;
      AppCompatTextView tvJenisPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvNamaPelanggan;
      AppCompatTextView tvNamaPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPelanggan == null) {
        break missingId;
      }

      id = R.id.tvNoPelanggan;
      AppCompatTextView tvNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPelanggan == null) {
        break missingId;
      }

      id = R.id.tvNoSpk;
      AppCompatTextView tvNoSpk = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSpk == null) {
        break missingId;
      }

      id = R.id.tvStatusGagal;
      AppCompatTextView tvStatusGagal = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusGagal == null) {
        break missingId;
      }

      id = R.id.tvStatusReschedule;
      AppCompatTextView tvStatusReschedule = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReschedule == null) {
        break missingId;
      }

      id = R.id.tvStatusSelesai;
      AppCompatTextView tvStatusSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusSelesai == null) {
        break missingId;
      }

      id = R.id.tvTanggalGangguan;
      AppCompatTextView tvTanggalGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalGangguan == null) {
        break missingId;
      }

      id = R.id.tvTelepon;
      AppCompatTextView tvTelepon = ViewBindings.findChildViewById(rootView, id);
      if (tvTelepon == null) {
        break missingId;
      }

      id = R.id.tvWaktuGangguan;
      // Last of the 63 lookups. Passing it is the only way to reach the constructor.
      AppCompatTextView tvWaktuGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktuGangguan == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, and the root cast assumes
      // a LinearLayout.
      return new ActivityFormSpkImplementasiBinding((LinearLayout) rootView, btnCopyBarang,
          btnJenisPembayaran, btnJumlahAngsuran, btnLanjutkan, btnPilihCatatan, btnPilihOdc,
          btnPilihOdp, btnPilihTanggalReschedule, btnTambahItem, drawingSign, etPenyebabGangguan,
          etPerbaikanGangguan, fieldKategori, fieldSubKategori, inputKategori, inputSubKategori,
          ivClearSign, ivTambahBuktiPengerjaan, ivTambahSuratPernyataan, llBarang, llBarangDefault,
          llBarangTerpasang, llCatatan, llGangguan, llIsiDataSpk, llKategoriPemakaianBarang, llOdp,
          llOnuData, llOnuPelanggan, llPickodp, llPilihJumlahAngsuran, llStbData, llStbOnu,
          llStbOnuEmpty, llStbPelanggan, llSuratPernyataan, llTanggalReschedule, pvSuratPernyataan,
          rvBarangDibawa, rvBarangDiperlukan, rvBarangTerpasang, rvFotoPengerjaan, rvInputOnu,
          rvInputStb, rvListTeknisi, rvTarikOnu, rvTarikStb, spinnerKategoriPemakaianBarang,
          tvAlamatPasang, tvCatatanGangguan, tvHp, tvIdPelanggan, tvJenisGangguan,
          tvJenisPengerjaan, tvNamaPelanggan, tvNoPelanggan, tvNoSpk, tvStatusGagal,
          tvStatusReschedule, tvStatusSelesai, tvTanggalGangguan, tvTelepon, tvWaktuGangguan);
    }
    // Reached only by a break. getResourceName maps the failed ID to its package:type/name form;
    // an ID the resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException naming that resource, so a caller never receives a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
