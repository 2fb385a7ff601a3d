/*
 * Binds R.layout.activity_spk_detail, a RelativeLayout root with 38 required descendants. These
 * include a NestedScrollView named nsContent, three RecyclerViews, four CardViews, 22 text views,
 * three buttons, and PaketWidget and PelangganWidget instances. The inflate overloads inflate the
 * layout detached, optionally add it to the given parent, and then delegate to bind. bind looks up
 * each id in the order the fields are declared and builds the binding only if every lookup
 * succeeds. Otherwise it throws, naming the first id it could not find. The result holds only
 * references, and all state stays in the views themselves.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PaketWidget;
import com.welladex.mki.reusable.customview.PelangganWidget;

/**
 * Has no setters and no mutable state. Every field is final and assigned once by the private
 * constructor.
 */
public final class ActivitySpkDetailBinding implements ViewBinding {
  /**
   * The RelativeLayout that was inflated or passed to bind, returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnEditPelanggan;

  @NonNull
  public final AppCompatButton btnImplementasi;

  @NonNull
  public final AppCompatButton btnTagihan;

  @NonNull
  public final CardView cvBarangDiperlukan;

  @NonNull
  public final CardView cvBarangTerpakai;

  @NonNull
  public final CardView cvDataGangguan;

  @NonNull
  public final CardView cvDataPaketBaru;

  /**
   * Typed as plain TextView, as is tvStatusPengerjaan. The other text fields are
   * AppCompatTextView, so the layout must supply a view of at least that type for each of them.
   */
  @NonNull
  public final TextView labelDataSPK;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llAlamatPasangBaru;

  @NonNull
  public final LinearLayout llCatatanSpk;

  @NonNull
  public final LinearLayout llDataonu;

  /**
   * A scroll container nested under the root. Views inside it are still found by bind, because the
   * lookup searches whole subtrees below the root's children.
   */
  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RecyclerView rvBarangDiperlukan;

  @NonNull
  public final RecyclerView rvBarangTerpakai;

  @NonNull
  public final RecyclerView rvListTeknisi;

  @NonNull
  public final AppCompatTextView tvAlamatPasangBaru;

  @NonNull
  public final AppCompatTextView tvBarangCatatan;

  @NonNull
  public final AppCompatTextView tvBarangTerpakaiCatatan;

  @NonNull
  public final AppCompatTextView tvCatatan;

  @NonNull
  public final AppCompatTextView tvCatatanImplementasi;

  @NonNull
  public final AppCompatTextView tvCopyUsernamePassword;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvJenisGangguan;

  @NonNull
  public final AppCompatTextView tvJenisSpk;

  @NonNull
  public final AppCompatTextView tvKeteranganGangguan;

  @NonNull
  public final AppCompatTextView tvNamaPengirim;

  @NonNull
  public final AppCompatTextView tvNoSpk;

  @NonNull
  public final AppCompatTextView tvPenyebabGangguan;

  @NonNull
  public final AppCompatTextView tvPerbaikanGangguan;

  /**
   * Plain TextView like labelDataSPK, so a lookup for it accepts any TextView subclass.
   */
  @NonNull
  public final TextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvStatusTagihan;

  @NonNull
  public final AppCompatTextView tvTanggalLapor;

  @NonNull
  public final AppCompatTextView tvTanggalPengerjaan;

  @NonNull
  public final AppCompatTextView tvUsernamePasswordOdpOdc;

  @NonNull
  public final AppCompatTextView tvWaktuGangguan;

  @NonNull
  public final PaketWidget widgetPaketBaru;

  @NonNull
  public final PelangganWidget widgetPelanggan;

  private ActivitySpkDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnEditPelanggan, @NonNull AppCompatButton btnImplementasi,
      @NonNull AppCompatButton btnTagihan, @NonNull CardView cvBarangDiperlukan,
      @NonNull CardView cvBarangTerpakai, @NonNull CardView cvDataGangguan,
      @NonNull CardView cvDataPaketBaru, @NonNull TextView labelDataSPK,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llAlamatPasangBaru,
      @NonNull LinearLayout llCatatanSpk, @NonNull LinearLayout llDataonu,
      @NonNull NestedScrollView nsContent, @NonNull RecyclerView rvBarangDiperlukan,
      @NonNull RecyclerView rvBarangTerpakai, @NonNull RecyclerView rvListTeknisi,
      @NonNull AppCompatTextView tvAlamatPasangBaru, @NonNull AppCompatTextView tvBarangCatatan,
      @NonNull AppCompatTextView tvBarangTerpakaiCatatan, @NonNull AppCompatTextView tvCatatan,
      @NonNull AppCompatTextView tvCatatanImplementasi,
      @NonNull AppCompatTextView tvCopyUsernamePassword, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvJenisGangguan, @NonNull AppCompatTextView tvJenisSpk,
      @NonNull AppCompatTextView tvKeteranganGangguan, @NonNull AppCompatTextView tvNamaPengirim,
      @NonNull AppCompatTextView tvNoSpk, @NonNull AppCompatTextView tvPenyebabGangguan,
      @NonNull AppCompatTextView tvPerbaikanGangguan, @NonNull TextView tvStatusPengerjaan,
      @NonNull AppCompatTextView tvStatusTagihan, @NonNull AppCompatTextView tvTanggalLapor,
      @NonNull AppCompatTextView tvTanggalPengerjaan,
      @NonNull AppCompatTextView tvUsernamePasswordOdpOdc,
      @NonNull AppCompatTextView tvWaktuGangguan, @NonNull PaketWidget widgetPaketBaru,
      @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnEditPelanggan = btnEditPelanggan;
    this.btnImplementasi = btnImplementasi;
    this.btnTagihan = btnTagihan;
    this.cvBarangDiperlukan = cvBarangDiperlukan;
    this.cvBarangTerpakai = cvBarangTerpakai;
    this.cvDataGangguan = cvDataGangguan;
    this.cvDataPaketBaru = cvDataPaketBaru;
    this.labelDataSPK = labelDataSPK;
    this.llButtons = llButtons;
    this.llAlamatPasangBaru = llAlamatPasangBaru;
    this.llCatatanSpk = llCatatanSpk;
    this.llDataonu = llDataonu;
    this.nsContent = nsContent;
    this.rvBarangDiperlukan = rvBarangDiperlukan;
    this.rvBarangTerpakai = rvBarangTerpakai;
    this.rvListTeknisi = rvListTeknisi;
    this.tvAlamatPasangBaru = tvAlamatPasangBaru;
    this.tvBarangCatatan = tvBarangCatatan;
    this.tvBarangTerpakaiCatatan = tvBarangTerpakaiCatatan;
    this.tvCatatan = tvCatatan;
    this.tvCatatanImplementasi = tvCatatanImplementasi;
    this.tvCopyUsernamePassword = tvCopyUsernamePassword;
    this.tvInfo = tvInfo;
    this.tvJenisGangguan = tvJenisGangguan;
    this.tvJenisSpk = tvJenisSpk;
    this.tvKeteranganGangguan = tvKeteranganGangguan;
    this.tvNamaPengirim = tvNamaPengirim;
    this.tvNoSpk = tvNoSpk;
    this.tvPenyebabGangguan = tvPenyebabGangguan;
    this.tvPerbaikanGangguan = tvPerbaikanGangguan;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvStatusTagihan = tvStatusTagihan;
    this.tvTanggalLapor = tvTanggalLapor;
    this.tvTanggalPengerjaan = tvTanggalPengerjaan;
    this.tvUsernamePasswordOdpOdc = tvUsernamePasswordOdpOdc;
    this.tvWaktuGangguan = tvWaktuGangguan;
    this.widgetPaketBaru = widgetPaketBaru;
    this.widgetPelanggan = widgetPelanggan;
  }

  /**
   * The same instance bind received, so it can be passed to setContentView or added to a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes then have no parent LayoutParams to
   * become until the view is attached elsewhere.
   */
  @NonNull
  public static ActivitySpkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true the inflater would return the parent, and the
    // RelativeLayout cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_spk_detail, parent, false);
    // Attaching is done here by hand so bind still gets the layout root. When attachToParent is
    // true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose subtree holds all 38 ids. The root itself must be a RelativeLayout, and
   * only the ids of descendants are checked, not the root's own id.
   */
  @NonNull
  public static ActivitySpkDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      // findChildViewById returns null when the root is not a ViewGroup, so such a root fails on
      // this first id with the missing-view message.
      id = R.id.btnEditPelanggan;
      // If a view with this id exists but is not an AppCompatButton, the inferred cast throws
      // ClassCastException here instead of reaching the missing-view path.
      AppCompatButton btnEditPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPelanggan == null) {
        break missingId;
      }

      id = R.id.btnImplementasi;
      AppCompatButton btnImplementasi = ViewBindings.findChildViewById(rootView, id);
      if (btnImplementasi == null) {
        break missingId;
      }

      id = R.id.btnTagihan;
      AppCompatButton btnTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnTagihan == null) {
        break missingId;
      }

      id = R.id.cvBarangDiperlukan;
      CardView cvBarangDiperlukan = ViewBindings.findChildViewById(rootView, id);
      if (cvBarangDiperlukan == null) {
        break missingId;
      }

      id = R.id.cvBarangTerpakai;
      CardView cvBarangTerpakai = ViewBindings.findChildViewById(rootView, id);
      if (cvBarangTerpakai == null) {
        break missingId;
      }

      id = R.id.cvDataGangguan;
      CardView cvDataGangguan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataGangguan == null) {
        break missingId;
      }

      id = R.id.cvDataPaketBaru;
      CardView cvDataPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPaketBaru == null) {
        break missingId;
      }

      id = R.id.labelDataSPK;
      TextView labelDataSPK = ViewBindings.findChildViewById(rootView, id);
      if (labelDataSPK == null) {
        break missingId;
      }

      // The id is ll_buttons while the field is llButtons. It is the only id in this binding that
      // differs from its field name.
      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llAlamatPasangBaru;
      LinearLayout llAlamatPasangBaru = ViewBindings.findChildViewById(rootView, id);
      if (llAlamatPasangBaru == null) {
        break missingId;
      }

      id = R.id.llCatatanSpk;
      LinearLayout llCatatanSpk = ViewBindings.findChildViewById(rootView, id);
      if (llCatatanSpk == null) {
        break missingId;
      }

      id = R.id.llDataonu;
      LinearLayout llDataonu = ViewBindings.findChildViewById(rootView, id);
      if (llDataonu == null) {
        break missingId;
      }

      // nsContent is itself one of the root's descendants. The later lookups still succeed for
      // views placed inside it, because each child's whole subtree is searched.
      id = R.id.nsContent;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rvBarangDiperlukan;
      RecyclerView rvBarangDiperlukan = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangDiperlukan == null) {
        break missingId;
      }

      id = R.id.rvBarangTerpakai;
      RecyclerView rvBarangTerpakai = ViewBindings.findChildViewById(rootView, id);
      if (rvBarangTerpakai == null) {
        break missingId;
      }

      // If two views share an id, the first match found while walking the root's children in order
      // is bound, and the rest are ignored.
      id = R.id.rvListTeknisi;
      RecyclerView rvListTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (rvListTeknisi == null) {
        break missingId;
      }

      id = R.id.tvAlamatPasangBaru;
      AppCompatTextView tvAlamatPasangBaru = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPasangBaru == null) {
        break missingId;
      }

      id = R.id.tvBarangCatatan;
      AppCompatTextView tvBarangCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangCatatan == null) {
        break missingId;
      }

      id = R.id.tvBarangTerpakaiCatatan;
      AppCompatTextView tvBarangTerpakaiCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangTerpakaiCatatan == null) {
        break missingId;
      }

      id = R.id.tvCatatan;
      AppCompatTextView tvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatan == null) {
        break missingId;
      }

      id = R.id.tvCatatanImplementasi;
      AppCompatTextView tvCatatanImplementasi = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanImplementasi == null) {
        break missingId;
      }

      id = R.id.tvCopyUsernamePassword;
      AppCompatTextView tvCopyUsernamePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUsernamePassword == null) {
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

      id = R.id.tvJenisSpk;
      AppCompatTextView tvJenisSpk = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisSpk == null) {
        break missingId;
      }

      id = R.id.tvKeteranganGangguan;
      AppCompatTextView tvKeteranganGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeteranganGangguan == null) {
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

      // If several views are missing, only the first in this fixed order is reported. After that
      // one is added, the next missing id surfaces on the following run.
      id = R.id.tvStatusPengerjaan;
      TextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvStatusTagihan;
      AppCompatTextView tvStatusTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTagihan == null) {
        break missingId;
      }

      id = R.id.tvTanggalLapor;
      AppCompatTextView tvTanggalLapor = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalLapor == null) {
        break missingId;
      }

      id = R.id.tvTanggalPengerjaan;
      AppCompatTextView tvTanggalPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvUsernamePasswordOdpOdc;
      AppCompatTextView tvUsernamePasswordOdpOdc = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernamePasswordOdpOdc == null) {
        break missingId;
      }

      id = R.id.tvWaktuGangguan;
      AppCompatTextView tvWaktuGangguan = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktuGangguan == null) {
        break missingId;
      }

      id = R.id.widgetPaketBaru;
      PaketWidget widgetPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaketBaru == null) {
        break missingId;
      }

      // This is the last lookup, and passing it means all 38 views were found.
      id = R.id.widgetPelanggan;
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every view is found. A root of the wrong
      // type therefore gets past all the lookups and then throws ClassCastException here.
      return new ActivitySpkDetailBinding((RelativeLayout) rootView, btnEditPelanggan,
          btnImplementasi, btnTagihan, cvBarangDiperlukan, cvBarangTerpakai, cvDataGangguan,
          cvDataPaketBaru, labelDataSPK, llButtons, llAlamatPasangBaru, llCatatanSpk, llDataonu,
          nsContent, rvBarangDiperlukan, rvBarangTerpakai, rvListTeknisi, tvAlamatPasangBaru,
          tvBarangCatatan, tvBarangTerpakaiCatatan, tvCatatan, tvCatatanImplementasi,
          tvCopyUsernamePassword, tvInfo, tvJenisGangguan, tvJenisSpk, tvKeteranganGangguan,
          tvNamaPengirim, tvNoSpk, tvPenyebabGangguan, tvPerbaikanGangguan, tvStatusPengerjaan,
          tvStatusTagihan, tvTanggalLapor, tvTanggalPengerjaan, tvUsernamePasswordOdpOdc,
          tvWaktuGangguan, widgetPaketBaru, widgetPelanggan);
    }
    // id still holds the value assigned just before the failing check. For example, if the first
    // eight views exist and ll_buttons does not, the break leaves id as R.id.ll_buttons, and the
    // name ends with id/ll_buttons.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException, so callers that inflate this
    // layout get no checked exception to handle and crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
