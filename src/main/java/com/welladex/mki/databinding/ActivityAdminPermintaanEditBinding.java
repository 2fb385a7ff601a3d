/*
 * Holds typed references to the views with ids in the activity_admin_permintaan_edit layout, so
 * activity code can reach its buttons, cards, input fields, lists, spinners and custom widgets
 * without repeated lookups. A caller either calls inflate, which inflates the layout and hands its
 * root to bind, or calls bind directly on a view tree built from that layout. bind looks up ninety
 * ids below the root in a fixed order and throws at the first one it cannot find. An instance
 * therefore exists only when every view is present and of the expected type. The root must be a
 * RelativeLayout, because bind casts it just before building the object. All fields are final and
 * set once by the private constructor, so each instance stays tied to the single view tree it was
 * built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;
import com.welladex.mki.reusable.customview.IsianAlamatPelangganWidget;
import com.welladex.mki.reusable.customview.PaketWidget;

/**
 * The constructor is private, so bind is the only way to get an instance, and inflate reaches it
 * through bind. Implementing ViewBinding lets generic code ask any binding for its root through
 * getRoot without knowing this class.
 */
public final class ActivityAdminPermintaanEditBinding implements ViewBinding {
  /**
   * Root of the view tree. It is private and exposed only through getRoot with its RelativeLayout
   * type, which the cast in bind requires the layout's root to be.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain Button while the other buttons are AppCompatButton, so only Button members
   * are reachable here without a cast. The lookup in bind needs only a Button or a subclass for
   * this id.
   */
  @NonNull
  public final Button btnCluster;

  @NonNull
  public final AppCompatButton btnClusterBaru;

  @NonNull
  public final AppCompatButton btnJenisPembayaran;

  @NonNull
  public final AppCompatButton btnJenisUbahPaket;

  @NonNull
  public final AppCompatButton btnJumlahAngsuran;

  @NonNull
  public final AppCompatButton btnKecamatan;

  @NonNull
  public final AppCompatButton btnKelurahan;

  @NonNull
  public final AppCompatButton btnKolektor;

  @NonNull
  public final AppCompatButton btnLihatDetail;

  @NonNull
  public final AppCompatButton btnPilihKetuaTeknisi;

  @NonNull
  public final AppCompatButton btnPilihOdc;

  @NonNull
  public final AppCompatButton btnPilihOdp;

  @NonNull
  public final AppCompatButton btnSembunyikanDetail;

  @NonNull
  public final AppCompatButton btnSetujui;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final AppCompatButton btnTambahAnggotaTeknisi;

  @NonNull
  public final AppCompatButton btnTambahBarang;

  @NonNull
  public final AppCompatButton btnTanggalPengerjaan;

  @NonNull
  public final AppCompatButton btnTipePenggunaanStb;

  @NonNull
  public final AppCompatButton btnTolak;

  @NonNull
  public final AppCompatButton btnUbahPaket;

  @NonNull
  public final AppCompatButton btnUbahPaketBaru;

  @NonNull
  public final AppCompatButton btnWaktuPengerjaan;

  /**
   * The card fields, like every other field here, may sit anywhere below the root, not only among
   * its direct children, because bind searches the whole subtree.
   */
  @NonNull
  public final CardView cvAlamatBaruPelanggan;

  @NonNull
  public final CardView cvBarang;

  @NonNull
  public final CardView cvDataGangguan;

  @NonNull
  public final CardView cvDataTeknik;

  @NonNull
  public final CardView cvPaketBaru;

  @NonNull
  public final CardView cvPembayaranPemasangan;

  /**
   * The TextInputEditText fields give direct access to the edit controls. Reading or writing their
   * text does not need the surrounding layout objects.
   */
  @NonNull
  public final TextInputEditText fieldBiayaPemasangan;

  @NonNull
  public final TextInputEditText fieldBiayaTambahan;

  @NonNull
  public final TextInputEditText fieldNama;

  @NonNull
  public final TextInputEditText fieldNik;

  @NonNull
  public final TextInputEditText fieldNoKk;

  @NonNull
  public final TextInputEditText fieldNominalDeposit;

  @NonNull
  public final TextInputEditText fieldNomorHp;

  @NonNull
  public final TextInputEditText fieldNomorPelanggan;

  @NonNull
  public final TextInputEditText fieldNomorTelepon;

  @NonNull
  public final TextInputEditText fieldPekerjaan;

  /**
   * These are TextInputLayout containers, a different type from the edit fields above. In the
   * Material library, hint and error display are set on this layout type.
   */
  @NonNull
  public final TextInputLayout inputBiayaPemasangan;

  @NonNull
  public final TextInputLayout inputNominalDeposit;

  /**
   * Plain image views of the AppCompat type. bind only finds them, so any click handling is set up
   * by the caller.
   */
  @NonNull
  public final AppCompatImageView ivCallHp;

  @NonNull
  public final AppCompatImageView ivCallTelepon;

  /**
   * LinearLayout groups are checked only for presence and type. Views inside them that have no id
   * cannot be reached through this class.
   */
  @NonNull
  public final LinearLayout llAnggotaTeknisi;

  @NonNull
  public final LinearLayout llButtonPersetujuan;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llCluster;

  @NonNull
  public final LinearLayout llClusterbaru;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llJenisUbahPaket;

  @NonNull
  public final LinearLayout llKecamatanKelurahan;

  @NonNull
  public final LinearLayout llKolektor;

  @NonNull
  public final LinearLayout llListAngsuran;

  @NonNull
  public final LinearLayout llOdcOdp;

  @NonNull
  public final LinearLayout llOdp;

  @NonNull
  public final LinearLayout llPilihJumlahAngsuran;

  @NonNull
  public final LinearLayout llTipePenggunaanStb;

  /**
   * Image views looked up the same way as the others. Nothing is loaded into them here, so they
   * show whatever the layout gives them until the caller sets an image.
   */
  @NonNull
  public final AppCompatImageView pvFotoKtp;

  @NonNull
  public final AppCompatImageView pvTandaTangan;

  /**
   * RecyclerViews are returned with no adapter or layout manager set by this class. A RecyclerView
   * shows no items until a caller provides both.
   */
  @NonNull
  public final RecyclerView rvAnggotaTeknisi;

  @NonNull
  public final RecyclerView rvAngsuran;

  @NonNull
  public final RecyclerView rvBarangTerpasang;

  /**
   * The spinner fields use camelCase forms of the snake_case ids spinner_jenisbangunan,
   * spinner_jeniskonektor, spinner_jenispasang and spinner_status_bangunan. bind looks them up by
   * those snake_case ids.
   */
  @NonNull
  public final MaterialBetterSpinner spinnerJenisbangunan;

  @NonNull
  public final MaterialBetterSpinner spinnerJeniskonektor;

  @NonNull
  public final MaterialBetterSpinner spinnerJenispasang;

  @NonNull
  public final MaterialBetterSpinner spinnerStatusBangunan;

  /**
   * Text views of the AppCompat type. Their text is left as the layout gives it until the caller
   * sets it.
   */
  @NonNull
  public final AppCompatTextView tvAdminCs;

  @NonNull
  public final AppCompatTextView tvAdminTeknik;

  @NonNull
  public final AppCompatTextView tvAlasanPenolakan;

  @NonNull
  public final AppCompatTextView tvAlasanPersetujuan;

  @NonNull
  public final AppCompatTextView tvCatatanPermintaan;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvJenisGangguan;

  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  @NonNull
  public final AppCompatTextView tvKetuaTeknisiNama;

  @NonNull
  public final AppCompatTextView tvNamaPengirim;

  @NonNull
  public final AppCompatTextView tvNoSpk;

  @NonNull
  public final AppCompatTextView tvPelangganNama;

  @NonNull
  public final AppCompatTextView tvPelangganNode;

  @NonNull
  public final AppCompatTextView tvPenyebabGangguan;

  @NonNull
  public final AppCompatTextView tvPerbaikanGangguan;

  /**
   * A plain TextView, unlike the other tv fields. The lookup for this id in bind therefore accepts
   * any TextView.
   */
  @NonNull
  public final TextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvTanggalPengerjaan;

  @NonNull
  public final AppCompatTextView tvTanggalPermintaan;

  @NonNull
  public final AppCompatTextView tvTotalAngsuran;

  @NonNull
  public final AppCompatTextView tvWaktuGangguan;

  /**
   * Custom view types from the reusable package. bind only finds and casts them; their own setup
   * runs in their constructors when the layout is inflated, not here.
   */
  @NonNull
  public final IsianAlamatPelangganWidget widgetAlamatBaruPelanggan;

  @NonNull
  public final IsianAlamatPelangganWidget widgetAlamatPelanggan;

  /**
   * Both package widgets share one class, and both address widgets share another, so only the id
   * tells each pair apart.
   */
  @NonNull
  public final PaketWidget widgetPaket;

  @NonNull
  public final PaketWidget widgetPaketBaru;

  /**
   * Only stores each reference, with no lookups or checks. Every argument must already be non-null
   * and correctly typed, and bind ensures this before it calls the constructor.
   */
  private ActivityAdminPermintaanEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCluster, @NonNull AppCompatButton btnClusterBaru,
      @NonNull AppCompatButton btnJenisPembayaran, @NonNull AppCompatButton btnJenisUbahPaket,
      @NonNull AppCompatButton btnJumlahAngsuran, @NonNull AppCompatButton btnKecamatan,
      @NonNull AppCompatButton btnKelurahan, @NonNull AppCompatButton btnKolektor,
      @NonNull AppCompatButton btnLihatDetail, @NonNull AppCompatButton btnPilihKetuaTeknisi,
      @NonNull AppCompatButton btnPilihOdc, @NonNull AppCompatButton btnPilihOdp,
      @NonNull AppCompatButton btnSembunyikanDetail, @NonNull AppCompatButton btnSetujui,
      @NonNull AppCompatButton btnSimpan, @NonNull AppCompatButton btnTambahAnggotaTeknisi,
      @NonNull AppCompatButton btnTambahBarang, @NonNull AppCompatButton btnTanggalPengerjaan,
      @NonNull AppCompatButton btnTipePenggunaanStb, @NonNull AppCompatButton btnTolak,
      @NonNull AppCompatButton btnUbahPaket, @NonNull AppCompatButton btnUbahPaketBaru,
      @NonNull AppCompatButton btnWaktuPengerjaan, @NonNull CardView cvAlamatBaruPelanggan,
      @NonNull CardView cvBarang, @NonNull CardView cvDataGangguan, @NonNull CardView cvDataTeknik,
      @NonNull CardView cvPaketBaru, @NonNull CardView cvPembayaranPemasangan,
      @NonNull TextInputEditText fieldBiayaPemasangan,
      @NonNull TextInputEditText fieldBiayaTambahan, @NonNull TextInputEditText fieldNama,
      @NonNull TextInputEditText fieldNik, @NonNull TextInputEditText fieldNoKk,
      @NonNull TextInputEditText fieldNominalDeposit, @NonNull TextInputEditText fieldNomorHp,
      @NonNull TextInputEditText fieldNomorPelanggan, @NonNull TextInputEditText fieldNomorTelepon,
      @NonNull TextInputEditText fieldPekerjaan, @NonNull TextInputLayout inputBiayaPemasangan,
      @NonNull TextInputLayout inputNominalDeposit, @NonNull AppCompatImageView ivCallHp,
      @NonNull AppCompatImageView ivCallTelepon, @NonNull LinearLayout llAnggotaTeknisi,
      @NonNull LinearLayout llButtonPersetujuan, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llCluster, @NonNull LinearLayout llClusterbaru,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llJenisUbahPaket,
      @NonNull LinearLayout llKecamatanKelurahan, @NonNull LinearLayout llKolektor,
      @NonNull LinearLayout llListAngsuran, @NonNull LinearLayout llOdcOdp,
      @NonNull LinearLayout llOdp, @NonNull LinearLayout llPilihJumlahAngsuran,
      @NonNull LinearLayout llTipePenggunaanStb, @NonNull AppCompatImageView pvFotoKtp,
      @NonNull AppCompatImageView pvTandaTangan, @NonNull RecyclerView rvAnggotaTeknisi,
      @NonNull RecyclerView rvAngsuran, @NonNull RecyclerView rvBarangTerpasang,
      @NonNull MaterialBetterSpinner spinnerJenisbangunan,
      @NonNull MaterialBetterSpinner spinnerJeniskonektor,
      @NonNull MaterialBetterSpinner spinnerJenispasang,
      @NonNull MaterialBetterSpinner spinnerStatusBangunan, @NonNull AppCompatTextView tvAdminCs,
      @NonNull AppCompatTextView tvAdminTeknik, @NonNull AppCompatTextView tvAlasanPenolakan,
      @NonNull AppCompatTextView tvAlasanPersetujuan,
      @NonNull AppCompatTextView tvCatatanPermintaan, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvJenisGangguan, @NonNull AppCompatTextView tvJenisPermintaan,
      @NonNull AppCompatTextView tvKetuaTeknisiNama, @NonNull AppCompatTextView tvNamaPengirim,
      @NonNull AppCompatTextView tvNoSpk, @NonNull AppCompatTextView tvPelangganNama,
      @NonNull AppCompatTextView tvPelangganNode, @NonNull AppCompatTextView tvPenyebabGangguan,
      @NonNull AppCompatTextView tvPerbaikanGangguan, @NonNull TextView tvStatusPengerjaan,
      @NonNull AppCompatTextView tvTanggalPengerjaan,
      @NonNull AppCompatTextView tvTanggalPermintaan, @NonNull AppCompatTextView tvTotalAngsuran,
      @NonNull AppCompatTextView tvWaktuGangguan,
      @NonNull IsianAlamatPelangganWidget widgetAlamatBaruPelanggan,
      @NonNull IsianAlamatPelangganWidget widgetAlamatPelanggan, @NonNull PaketWidget widgetPaket,
      @NonNull PaketWidget widgetPaketBaru) {
    // Each field is final, so these assignments are the only place the references are ever set.
    this.rootView = rootView;
    this.btnCluster = btnCluster;
    this.btnClusterBaru = btnClusterBaru;
    this.btnJenisPembayaran = btnJenisPembayaran;
    this.btnJenisUbahPaket = btnJenisUbahPaket;
    this.btnJumlahAngsuran = btnJumlahAngsuran;
    this.btnKecamatan = btnKecamatan;
    this.btnKelurahan = btnKelurahan;
    this.btnKolektor = btnKolektor;
    this.btnLihatDetail = btnLihatDetail;
    this.btnPilihKetuaTeknisi = btnPilihKetuaTeknisi;
    this.btnPilihOdc = btnPilihOdc;
    this.btnPilihOdp = btnPilihOdp;
    this.btnSembunyikanDetail = btnSembunyikanDetail;
    this.btnSetujui = btnSetujui;
    this.btnSimpan = btnSimpan;
    this.btnTambahAnggotaTeknisi = btnTambahAnggotaTeknisi;
    this.btnTambahBarang = btnTambahBarang;
    this.btnTanggalPengerjaan = btnTanggalPengerjaan;
    this.btnTipePenggunaanStb = btnTipePenggunaanStb;
    this.btnTolak = btnTolak;
    this.btnUbahPaket = btnUbahPaket;
    this.btnUbahPaketBaru = btnUbahPaketBaru;
    this.btnWaktuPengerjaan = btnWaktuPengerjaan;
    this.cvAlamatBaruPelanggan = cvAlamatBaruPelanggan;
    this.cvBarang = cvBarang;
    this.cvDataGangguan = cvDataGangguan;
    this.cvDataTeknik = cvDataTeknik;
    this.cvPaketBaru = cvPaketBaru;
    this.cvPembayaranPemasangan = cvPembayaranPemasangan;
    this.fieldBiayaPemasangan = fieldBiayaPemasangan;
    this.fieldBiayaTambahan = fieldBiayaTambahan;
    this.fieldNama = fieldNama;
    this.fieldNik = fieldNik;
    this.fieldNoKk = fieldNoKk;
    this.fieldNominalDeposit = fieldNominalDeposit;
    this.fieldNomorHp = fieldNomorHp;
    this.fieldNomorPelanggan = fieldNomorPelanggan;
    this.fieldNomorTelepon = fieldNomorTelepon;
    this.fieldPekerjaan = fieldPekerjaan;
    this.inputBiayaPemasangan = inputBiayaPemasangan;
    this.inputNominalDeposit = inputNominalDeposit;
    this.ivCallHp = ivCallHp;
    this.ivCallTelepon = ivCallTelepon;
    this.llAnggotaTeknisi = llAnggotaTeknisi;
    this.llButtonPersetujuan = llButtonPersetujuan;
    this.llButtons = llButtons;
    this.llCluster = llCluster;
    this.llClusterbaru = llClusterbaru;
    this.llDetail = llDetail;
    this.llJenisUbahPaket = llJenisUbahPaket;
    this.llKecamatanKelurahan = llKecamatanKelurahan;
    this.llKolektor = llKolektor;
    this.llListAngsuran = llListAngsuran;
    this.llOdcOdp = llOdcOdp;
    this.llOdp = llOdp;
    this.llPilihJumlahAngsuran = llPilihJumlahAngsuran;
    this.llTipePenggunaanStb = llTipePenggunaanStb;
    this.pvFotoKtp = pvFotoKtp;
    this.pvTandaTangan = pvTandaTangan;
    this.rvAnggotaTeknisi = rvAnggotaTeknisi;
    this.rvAngsuran = rvAngsuran;
    this.rvBarangTerpasang = rvBarangTerpasang;
    this.spinnerJenisbangunan = spinnerJenisbangunan;
    this.spinnerJeniskonektor = spinnerJeniskonektor;
    this.spinnerJenispasang = spinnerJenispasang;
    this.spinnerStatusBangunan = spinnerStatusBangunan;
    this.tvAdminCs = tvAdminCs;
    this.tvAdminTeknik = tvAdminTeknik;
    this.tvAlasanPenolakan = tvAlasanPenolakan;
    this.tvAlasanPersetujuan = tvAlasanPersetujuan;
    this.tvCatatanPermintaan = tvCatatanPermintaan;
    this.tvInfo = tvInfo;
    this.tvJenisGangguan = tvJenisGangguan;
    this.tvJenisPermintaan = tvJenisPermintaan;
    this.tvKetuaTeknisiNama = tvKetuaTeknisiNama;
    this.tvNamaPengirim = tvNamaPengirim;
    this.tvNoSpk = tvNoSpk;
    this.tvPelangganNama = tvPelangganNama;
    this.tvPelangganNode = tvPelangganNode;
    this.tvPenyebabGangguan = tvPenyebabGangguan;
    this.tvPerbaikanGangguan = tvPerbaikanGangguan;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvTanggalPengerjaan = tvTanggalPengerjaan;
    this.tvTanggalPermintaan = tvTanggalPermintaan;
    this.tvTotalAngsuran = tvTotalAngsuran;
    this.tvWaktuGangguan = tvWaktuGangguan;
    this.widgetAlamatBaruPelanggan = widgetAlamatBaruPelanggan;
    this.widgetAlamatPelanggan = widgetAlamatPelanggan;
    this.widgetPaket = widgetPaket;
    this.widgetPaketBaru = widgetPaketBaru;
  }

  /**
   * Returns the same RelativeLayout that bind received, which a caller can use as the content view
   * of an activity.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout_ attributes then have no parent to
   * resolve against, so the view is suited to being set as an activity's whole content.
   */
  @NonNull
  public static ActivityAdminPermintaanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, supplies the layout parameters for the root. attachToParent decides
   * whether the root is also added to that parent.
   */
  @NonNull
  public static ActivityAdminPermintaanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, because with true LayoutInflater returns the parent instead of the
    // layout root, and bind needs the root itself. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_admin_permintaan_edit, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is the same whether or not the root was attached, because bind searches
    // only below root and never above it.
    return bind(root);
  }

  /**
   * Never returns null. A missing view ends in a NullPointerException naming its id, a view of the
   * wrong type ends in a ClassCastException at its lookup, and a root that is not a RelativeLayout
   * ends in a ClassCastException at the final cast.
   */
  @NonNull
  public static ActivityAdminPermintaanEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found. It is the only value that leaves the labelled block.
    int id;
    // A labelled block used as the single exit for every failed lookup. Each null result breaks to
    // the code after the block, which skips the constructor call and reaches the exception. The
    // label and the later local String share a name but do not clash, since Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.btnCluster;
      // findChildViewById searches each direct child of rootView and that child's descendants, but
      // not rootView itself. It returns null when rootView is not a ViewGroup or when no view has
      // the id. Its generic result is cast to the declared type here, so a view of another class
      // throws instead of breaking.
      Button btnCluster = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out at once, so later ids are never looked up. For example, if both
      // btnCluster and btnTolak are absent, only btnCluster is reported, because it is checked
      // first.
      if (btnCluster == null) {
        break missingId;
      }

      // Each lookup repeats one pattern: set id first, then search, then break on null. Setting id
      // before the search keeps the reported name correct for whichever lookup fails.
      id = R.id.btnClusterBaru;
      AppCompatButton btnClusterBaru = ViewBindings.findChildViewById(rootView, id);
      if (btnClusterBaru == null) {
        break missingId;
      }

      id = R.id.btnJenisPembayaran;
      AppCompatButton btnJenisPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnJenisPembayaran == null) {
        break missingId;
      }

      id = R.id.btnJenisUbahPaket;
      AppCompatButton btnJenisUbahPaket = ViewBindings.findChildViewById(rootView, id);
      if (btnJenisUbahPaket == null) {
        break missingId;
      }

      id = R.id.btnJumlahAngsuran;
      AppCompatButton btnJumlahAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (btnJumlahAngsuran == null) {
        break missingId;
      }

      id = R.id.btnKecamatan;
      AppCompatButton btnKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (btnKecamatan == null) {
        break missingId;
      }

      id = R.id.btnKelurahan;
      AppCompatButton btnKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (btnKelurahan == null) {
        break missingId;
      }

      id = R.id.btnKolektor;
      AppCompatButton btnKolektor = ViewBindings.findChildViewById(rootView, id);
      if (btnKolektor == null) {
        break missingId;
      }

      id = R.id.btnLihatDetail;
      AppCompatButton btnLihatDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatDetail == null) {
        break missingId;
      }

      id = R.id.btnPilihKetuaTeknisi;
      AppCompatButton btnPilihKetuaTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihKetuaTeknisi == null) {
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

      id = R.id.btnSembunyikanDetail;
      AppCompatButton btnSembunyikanDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnSembunyikanDetail == null) {
        break missingId;
      }

      id = R.id.btnSetujui;
      AppCompatButton btnSetujui = ViewBindings.findChildViewById(rootView, id);
      if (btnSetujui == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.btnTambahAnggotaTeknisi;
      AppCompatButton btnTambahAnggotaTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahAnggotaTeknisi == null) {
        break missingId;
      }

      id = R.id.btnTambahBarang;
      AppCompatButton btnTambahBarang = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahBarang == null) {
        break missingId;
      }

      id = R.id.btnTanggalPengerjaan;
      AppCompatButton btnTanggalPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (btnTanggalPengerjaan == null) {
        break missingId;
      }

      id = R.id.btnTipePenggunaanStb;
      AppCompatButton btnTipePenggunaanStb = ViewBindings.findChildViewById(rootView, id);
      if (btnTipePenggunaanStb == null) {
        break missingId;
      }

      id = R.id.btnTolak;
      AppCompatButton btnTolak = ViewBindings.findChildViewById(rootView, id);
      if (btnTolak == null) {
        break missingId;
      }

      id = R.id.btnUbahPaket;
      AppCompatButton btnUbahPaket = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPaket == null) {
        break missingId;
      }

      id = R.id.btnUbahPaketBaru;
      AppCompatButton btnUbahPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPaketBaru == null) {
        break missingId;
      }

      id = R.id.btnWaktuPengerjaan;
      AppCompatButton btnWaktuPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (btnWaktuPengerjaan == null) {
        break missingId;
      }

      // The checking order follows the field order, grouped by type prefix. The order matters only
      // for which id is reported when several are absent.
      id = R.id.cvAlamatBaruPelanggan;
      CardView cvAlamatBaruPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvAlamatBaruPelanggan == null) {
        break missingId;
      }

      id = R.id.cvBarang;
      CardView cvBarang = ViewBindings.findChildViewById(rootView, id);
      if (cvBarang == null) {
        break missingId;
      }

      id = R.id.cvDataGangguan;
      CardView cvDataGangguan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataGangguan == null) {
        break missingId;
      }

      id = R.id.cvDataTeknik;
      CardView cvDataTeknik = ViewBindings.findChildViewById(rootView, id);
      if (cvDataTeknik == null) {
        break missingId;
      }

      id = R.id.cvPaketBaru;
      CardView cvPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (cvPaketBaru == null) {
        break missingId;
      }

      id = R.id.cvPembayaranPemasangan;
      CardView cvPembayaranPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (cvPembayaranPemasangan == null) {
        break missingId;
      }

      // The view with this id must be a TextInputEditText or a subclass. Any other class fails
      // with a ClassCastException on this assignment rather than taking the missing-id path.
      id = R.id.fieldBiayaPemasangan;
      TextInputEditText fieldBiayaPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (fieldBiayaPemasangan == null) {
        break missingId;
      }

      id = R.id.fieldBiayaTambahan;
      TextInputEditText fieldBiayaTambahan = ViewBindings.findChildViewById(rootView, id);
      if (fieldBiayaTambahan == null) {
        break missingId;
      }

      id = R.id.fieldNama;
      TextInputEditText fieldNama = ViewBindings.findChildViewById(rootView, id);
      if (fieldNama == null) {
        break missingId;
      }

      id = R.id.fieldNik;
      TextInputEditText fieldNik = ViewBindings.findChildViewById(rootView, id);
      if (fieldNik == null) {
        break missingId;
      }

      id = R.id.fieldNoKk;
      TextInputEditText fieldNoKk = ViewBindings.findChildViewById(rootView, id);
      if (fieldNoKk == null) {
        break missingId;
      }

      id = R.id.fieldNominalDeposit;
      TextInputEditText fieldNominalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (fieldNominalDeposit == null) {
        break missingId;
      }

      id = R.id.fieldNomorHp;
      TextInputEditText fieldNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorHp == null) {
        break missingId;
      }

      id = R.id.fieldNomorPelanggan;
      TextInputEditText fieldNomorPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorPelanggan == null) {
        break missingId;
      }

      id = R.id.fieldNomorTelepon;
      TextInputEditText fieldNomorTelepon = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorTelepon == null) {
        break missingId;
      }

      id = R.id.fieldPekerjaan;
      TextInputEditText fieldPekerjaan = ViewBindings.findChildViewById(rootView, id);
      if (fieldPekerjaan == null) {
        break missingId;
      }

      // The container ids are looked up separately from the edit fields. Finding one does not
      // imply the other is present.
      id = R.id.inputBiayaPemasangan;
      TextInputLayout inputBiayaPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (inputBiayaPemasangan == null) {
        break missingId;
      }

      id = R.id.inputNominalDeposit;
      TextInputLayout inputNominalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (inputNominalDeposit == null) {
        break missingId;
      }

      id = R.id.ivCallHp;
      AppCompatImageView ivCallHp = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHp == null) {
        break missingId;
      }

      id = R.id.ivCallTelepon;
      AppCompatImageView ivCallTelepon = ViewBindings.findChildViewById(rootView, id);
      if (ivCallTelepon == null) {
        break missingId;
      }

      // Only the layout with this id is checked. Its children are not required by bind unless they
      // are also looked up below.
      id = R.id.llAnggotaTeknisi;
      LinearLayout llAnggotaTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (llAnggotaTeknisi == null) {
        break missingId;
      }

      id = R.id.llButtonPersetujuan;
      LinearLayout llButtonPersetujuan = ViewBindings.findChildViewById(rootView, id);
      if (llButtonPersetujuan == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llCluster;
      LinearLayout llCluster = ViewBindings.findChildViewById(rootView, id);
      if (llCluster == null) {
        break missingId;
      }

      id = R.id.llClusterbaru;
      LinearLayout llClusterbaru = ViewBindings.findChildViewById(rootView, id);
      if (llClusterbaru == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llJenisUbahPaket;
      LinearLayout llJenisUbahPaket = ViewBindings.findChildViewById(rootView, id);
      if (llJenisUbahPaket == null) {
        break missingId;
      }

      id = R.id.llKecamatanKelurahan;
      LinearLayout llKecamatanKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (llKecamatanKelurahan == null) {
        break missingId;
      }

      id = R.id.llKolektor;
      LinearLayout llKolektor = ViewBindings.findChildViewById(rootView, id);
      if (llKolektor == null) {
        break missingId;
      }

      id = R.id.llListAngsuran;
      LinearLayout llListAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (llListAngsuran == null) {
        break missingId;
      }

      id = R.id.llOdcOdp;
      LinearLayout llOdcOdp = ViewBindings.findChildViewById(rootView, id);
      if (llOdcOdp == null) {
        break missingId;
      }

      id = R.id.llOdp;
      LinearLayout llOdp = ViewBindings.findChildViewById(rootView, id);
      if (llOdp == null) {
        break missingId;
      }

      id = R.id.llPilihJumlahAngsuran;
      LinearLayout llPilihJumlahAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (llPilihJumlahAngsuran == null) {
        break missingId;
      }

      id = R.id.llTipePenggunaanStb;
      LinearLayout llTipePenggunaanStb = ViewBindings.findChildViewById(rootView, id);
      if (llTipePenggunaanStb == null) {
        break missingId;
      }

      id = R.id.pvFotoKtp;
      AppCompatImageView pvFotoKtp = ViewBindings.findChildViewById(rootView, id);
      if (pvFotoKtp == null) {
        break missingId;
      }

      id = R.id.pvTandaTangan;
      AppCompatImageView pvTandaTangan = ViewBindings.findChildViewById(rootView, id);
      if (pvTandaTangan == null) {
        break missingId;
      }

      // The RecyclerView is found but not configured. Adapter and layout manager are left to the
      // caller.
      id = R.id.rvAnggotaTeknisi;
      RecyclerView rvAnggotaTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (rvAnggotaTeknisi == null) {
        break missingId;
      }

      id = R.id.rvAngsuran;
      RecyclerView rvAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (rvAngsuran == null) {
        break missingId;
      }

      id = R.id.rvBarangTerpasang;
      RecyclerView rvBarangTerpasang = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangTerpasang == null) {
        break missingId;
      }

      // This id constant keeps the snake_case resource name, while the local variable and field
      // use the camelCase form.
      id = R.id.spinner_jenisbangunan;
      MaterialBetterSpinner spinnerJenisbangunan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJenisbangunan == null) {
        break missingId;
      }

      id = R.id.spinner_jeniskonektor;
      MaterialBetterSpinner spinnerJeniskonektor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJeniskonektor == null) {
        break missingId;
      }

      id = R.id.spinner_jenispasang;
      MaterialBetterSpinner spinnerJenispasang = ViewBindings.findChildViewById(rootView, id);
      if (spinnerJenispasang == null) {
        break missingId;
      }

      id = R.id.spinner_status_bangunan;
      MaterialBetterSpinner spinnerStatusBangunan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatusBangunan == null) {
        break missingId;
      }

      id = R.id.tvAdminCs;
      AppCompatTextView tvAdminCs = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminCs == null) {
        break missingId;
      }

      id = R.id.tvAdminTeknik;
      AppCompatTextView tvAdminTeknik = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminTeknik == null) {
        break missingId;
      }

      id = R.id.tvAlasanPenolakan;
      AppCompatTextView tvAlasanPenolakan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlasanPenolakan == null) {
        break missingId;
      }

      id = R.id.tvAlasanPersetujuan;
      AppCompatTextView tvAlasanPersetujuan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlasanPersetujuan == null) {
        break missingId;
      }

      id = R.id.tvCatatanPermintaan;
      AppCompatTextView tvCatatanPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanPermintaan == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvJenisGangguan;
      AppCompatTextView tvJenisGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisGangguan == null) {
        break missingId;
      }

      id = R.id.tvJenisPermintaan;
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.tvKetuaTeknisiNama;
      AppCompatTextView tvKetuaTeknisiNama = ViewBindings.findChildViewById(rootView, id);
      if (tvKetuaTeknisiNama == null) {
        break missingId;
      }

      id = R.id.tvNamaPengirim;
      AppCompatTextView tvNamaPengirim = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPengirim == null) {
        break missingId;
      }

      id = R.id.tvNoSpk;
      AppCompatTextView tvNoSpk = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSpk == null) {
        break missingId;
      }

      id = R.id.tvPelangganNama;
      AppCompatTextView tvPelangganNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganNama == null) {
        break missingId;
      }

      id = R.id.tvPelangganNode;
      AppCompatTextView tvPelangganNode = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganNode == null) {
        break missingId;
      }

      id = R.id.tvPenyebabGangguan;
      AppCompatTextView tvPenyebabGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvPenyebabGangguan == null) {
        break missingId;
      }

      id = R.id.tvPerbaikanGangguan;
      AppCompatTextView tvPerbaikanGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvPerbaikanGangguan == null) {
        break missingId;
      }

      // Typed as TextView, so an AppCompatTextView or any other TextView subclass with this id is
      // accepted.
      id = R.id.tvStatusPengerjaan;
      TextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvTanggalPengerjaan;
      AppCompatTextView tvTanggalPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvTanggalPermintaan;
      AppCompatTextView tvTanggalPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPermintaan == null) {
        break missingId;
      }

      id = R.id.tvTotalAngsuran;
      AppCompatTextView tvTotalAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAngsuran == null) {
        break missingId;
      }

      id = R.id.tvWaktuGangguan;
      AppCompatTextView tvWaktuGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktuGangguan == null) {
        break missingId;
      }

      // Found by id and cast to the widget class. Its constructor has already run during
      // inflation, so the instance returned is fully built.
      id = R.id.widgetAlamatBaruPelanggan;
      IsianAlamatPelangganWidget widgetAlamatBaruPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlamatBaruPelanggan == null) {
        break missingId;
      }

      id = R.id.widgetAlamatPelanggan;
      IsianAlamatPelangganWidget widgetAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.widgetPaket;
      PaketWidget widgetPaket = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaket == null) {
        break missingId;
      }

      id = R.id.widgetPaketBaru;
      PaketWidget widgetPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaketBaru == null) {
        break missingId;
      }

      // Reached only when all ninety lookups succeed. The cast of rootView happens here, after the
      // lookups, so a root of another type passes every lookup and fails only at this point.
      return new ActivityAdminPermintaanEditBinding((RelativeLayout) rootView, btnCluster,
          btnClusterBaru, btnJenisPembayaran, btnJenisUbahPaket, btnJumlahAngsuran, btnKecamatan,
          btnKelurahan, btnKolektor, btnLihatDetail, btnPilihKetuaTeknisi, btnPilihOdc, btnPilihOdp,
          btnSembunyikanDetail, btnSetujui, btnSimpan, btnTambahAnggotaTeknisi, btnTambahBarang,
          btnTanggalPengerjaan, btnTipePenggunaanStb, btnTolak, btnUbahPaket, btnUbahPaketBaru,
          btnWaktuPengerjaan, cvAlamatBaruPelanggan, cvBarang, cvDataGangguan, cvDataTeknik,
          cvPaketBaru, cvPembayaranPemasangan, fieldBiayaPemasangan, fieldBiayaTambahan, fieldNama,
          fieldNik, fieldNoKk, fieldNominalDeposit, fieldNomorHp, fieldNomorPelanggan,
          fieldNomorTelepon, fieldPekerjaan, inputBiayaPemasangan, inputNominalDeposit, ivCallHp,
          ivCallTelepon, llAnggotaTeknisi, llButtonPersetujuan, llButtons, llCluster, llClusterbaru,
          llDetail, llJenisUbahPaket, llKecamatanKelurahan, llKolektor, llListAngsuran, llOdcOdp,
          llOdp, llPilihJumlahAngsuran, llTipePenggunaanStb, pvFotoKtp, pvTandaTangan,
          rvAnggotaTeknisi, rvAngsuran, rvBarangTerpasang, spinnerJenisbangunan,
          spinnerJeniskonektor, spinnerJenispasang, spinnerStatusBangunan, tvAdminCs, tvAdminTeknik,
          tvAlasanPenolakan, tvAlasanPersetujuan, tvCatatanPermintaan, tvInfo, tvJenisGangguan,
          tvJenisPermintaan, tvKetuaTeknisiNama, tvNamaPengirim, tvNoSpk, tvPelangganNama,
          tvPelangganNode, tvPenyebabGangguan, tvPerbaikanGangguan, tvStatusPengerjaan,
          tvTanggalPengerjaan, tvTanggalPermintaan, tvTotalAngsuran, tvWaktuGangguan,
          widgetAlamatBaruPelanggan, widgetAlamatPelanggan, widgetPaket, widgetPaketBaru);
    }
    // getResourceName turns the numeric id back into its full name in the package:type/entry form
    // for the message. A missing btnTolak, for example, is reported with an entry of id/btnTolak.
    // An id unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends in this same exception type. Code that calls bind on a tree that may
    // not come from this layout has to catch NullPointerException to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
