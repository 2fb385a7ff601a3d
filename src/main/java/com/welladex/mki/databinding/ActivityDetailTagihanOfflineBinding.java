/*
 * Binds the 30 required views of the activity_detail_tagihan_offline layout to final fields, so
 * screen code can use them without looking them up itself. Inflation and binding are split in two:
 * inflate creates the hierarchy and always hands it to bind. bind checks each ID in turn and
 * either returns a complete instance or throws, naming the first ID that is missing. No state is
 * shared between instances. Each binding only points into the single hierarchy it was built from.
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

public final class ActivityDetailTagihanOfflineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type commits the layout's root to being
   * a LinearLayout, because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set exactly once, in the constructor, and never reassigned. bind
   * passes only views it has confirmed exist, so none of them can be null.
   */
  @NonNull
  public final AppCompatButton btnBayarLunas;

  @NonNull
  public final AppCompatButton btnCetakKwitansi;

  @NonNull
  public final AppCompatButton btnHapusTagihan;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final AppCompatButton btnKirimKwitansi;

  @NonNull
  public final AppCompatButton btnTambahTagihan;

  @NonNull
  public final AppCompatImageView ivLunas;

  @NonNull
  public final LinearLayout llCetak;

  @NonNull
  public final LinearLayout llHapusTambah;

  /**
   * The binding neither attaches an adapter nor sets a layout manager on this list, so both are
   * the caller's job.
   */
  @NonNull
  public final RecyclerView recycleView;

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
  public final AppCompatTextView tvDenda;

  @NonNull
  public final AppCompatTextView tvDiskonBiaya;

  @NonNull
  public final AppCompatTextView tvJeniskolektor;

  @NonNull
  public final AppCompatTextView tvNama;

  /**
   * Typed more broadly than its neighbours, as TextView. A TextView or any subclass under this ID
   * binds successfully, but callers see only the TextView API.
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
   * Reachable only from bind, which is what keeps the non-null promise on every field. Arguments
   * are matched by position, so the order of the 31 parameters has to stay in step with the
   * constructor call in bind.
   */
  private ActivityDetailTagihanOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnBayarLunas, @NonNull AppCompatButton btnCetakKwitansi,
      @NonNull AppCompatButton btnHapusTagihan, @NonNull AppCompatButton btnHome,
      @NonNull AppCompatButton btnKirimKwitansi, @NonNull AppCompatButton btnTambahTagihan,
      @NonNull AppCompatImageView ivLunas, @NonNull LinearLayout llCetak,
      @NonNull LinearLayout llHapusTambah, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlTagihan, @NonNull AppCompatTextView tvAlamat,
      @NonNull AppCompatTextView tvBiayaAdministrasi, @NonNull AppCompatTextView tvBiayaLayanan,
      @NonNull AppCompatTextView tvBiayaTotal, @NonNull AppCompatTextView tvDenda,
      @NonNull AppCompatTextView tvDiskonBiaya, @NonNull AppCompatTextView tvJeniskolektor,
      @NonNull AppCompatTextView tvNama, @NonNull TextView tvNomorHp,
      @NonNull AppCompatTextView tvNomorPelanggan, @NonNull AppCompatTextView tvPerusahaanAlamat,
      @NonNull AppCompatTextView tvPerusahaanNama, @NonNull AppCompatTextView tvPerusahaanTelp,
      @NonNull AppCompatTextView tvStrukAlamatPelanggan,
      @NonNull AppCompatTextView tvStrukNamaPelanggan,
      @NonNull AppCompatTextView tvStrukNamakolektor, @NonNull AppCompatTextView tvStrukNopel,
      @NonNull AppCompatTextView tvStrukTanggal, @NonNull AppCompatTextView tvTanggalJatuhTempo) {
    this.rootView = rootView;
    this.btnBayarLunas = btnBayarLunas;
    this.btnCetakKwitansi = btnCetakKwitansi;
    this.btnHapusTagihan = btnHapusTagihan;
    this.btnHome = btnHome;
    this.btnKirimKwitansi = btnKirimKwitansi;
    this.btnTambahTagihan = btnTambahTagihan;
    this.ivLunas = ivLunas;
    this.llCetak = llCetak;
    this.llHapusTambah = llHapusTambah;
    this.recycleView = recycleView;
    this.rlTagihan = rlTagihan;
    this.tvAlamat = tvAlamat;
    this.tvBiayaAdministrasi = tvBiayaAdministrasi;
    this.tvBiayaLayanan = tvBiayaLayanan;
    this.tvBiayaTotal = tvBiayaTotal;
    this.tvDenda = tvDenda;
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

  /**
   * Always returns the instance stored at construction. This is the view to install as activity
   * content or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. Layout parameters written on the XML root are therefore
   * ignored, because there is no parent type to build them for.
   */
  @NonNull
  public static ActivityDetailTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailTagihanOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the call returns this layout's root
    // view, which is what bind expects. The parent is still used to build fitting layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_detail_tagihan_offline, parent, false);
    // Attachment is done here, before binding. A null parent with attachToParent set to true
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already be inside parent,
    // leaving it attached.
    return bind(root);
  }

  /**
   * Can also wrap a hierarchy inflated elsewhere, provided its root is the LinearLayout root of
   * this layout and all 30 IDs appear beneath it.
   */
  @NonNull
  public static ActivityDetailTagihanOfflineBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched. After a break it names the view that was not found.
    int id;
    // Any null result jumps to the end of this block, skipping the remaining lookups and the
    // constructor call.
    missingId: {
      id = R.id.btnBayarLunas;
      // The search covers the views beneath rootView, not rootView itself. A null result means no
      // view under the root carries this ID.
      AppCompatButton btnBayarLunas = ViewBindings.findChildViewById(rootView, id);
      if (btnBayarLunas == null) {
        break missingId;
      }

      id = R.id.btnCetakKwitansi;
      AppCompatButton btnCetakKwitansi = ViewBindings.findChildViewById(rootView, id);
      if (btnCetakKwitansi == null) {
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

      id = R.id.btnTambahTagihan;
      AppCompatButton btnTambahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnTambahTagihan == null) {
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

      // Lookups run in alphabetical order of the field names. For example, if only tvAlamat and
      // tvNama were missing, the error would name tvAlamat, because it is checked first.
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

      // The declared type is TextView, so a TextView or an AppCompatTextView in the layout both
      // pass this step.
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

      // Final check. Only when this succeeds does execution reach the constructor.
      id = R.id.tvTanggalJatuhTempo;
      AppCompatTextView tvTanggalJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalJatuhTempo == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityDetailTagihanOfflineBinding((LinearLayout) rootView, btnBayarLunas,
          btnCetakKwitansi, btnHapusTagihan, btnHome, btnKirimKwitansi, btnTambahTagihan, ivLunas,
          llCetak, llHapusTambah, recycleView, rlTagihan, tvAlamat, tvBiayaAdministrasi,
          tvBiayaLayanan, tvBiayaTotal, tvDenda, tvDiskonBiaya, tvJeniskolektor, tvNama, tvNomorHp,
          tvNomorPelanggan, tvPerusahaanAlamat, tvPerusahaanNama, tvPerusahaanTelp,
          tvStrukAlamatPelanggan, tvStrukNamaPelanggan, tvStrukNamakolektor, tvStrukNopel,
          tvStrukTanggal, tvTanggalJatuhTempo);
    }
    // getResourceName converts the failed ID into a package:type/name string for the message. An
    // ID unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
