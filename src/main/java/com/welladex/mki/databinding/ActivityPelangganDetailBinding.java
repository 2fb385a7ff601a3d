/*
 * Binds the activity_pelanggan_detail layout to typed fields, one for each of the 24 views the
 * layout must contain. The inflate methods build the view tree from the layout resource and pass
 * its root to bind. bind looks up every view by resource id and creates the binding object only if
 * all of them are found. If any view is missing, it throws instead of returning a partly filled
 * binding, so each field of a returned instance holds a real view.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.ItemInfo;
import com.welladex.mki.reusable.customview.PaketWidget;

public final class ActivityPelangganDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot, which returns it as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and is assigned only from bind after that view's null check
   * passes, so callers can use them without checking for null.
   */
  @NonNull
  public final AppCompatButton btnRiwayatPembayaran;

  @NonNull
  public final AppCompatButton btnRiwayatPermintaan;

  @NonNull
  public final CardView cvVa;

  @NonNull
  public final ItemInfo infoAlamatPemasangan;

  @NonNull
  public final ItemInfo infoAlamatPenagihan;

  @NonNull
  public final ItemInfo infoCardnumber;

  @NonNull
  public final ItemInfo infoEmail;

  @NonNull
  public final ItemInfo infoHp;

  @NonNull
  public final ItemInfo infoKolektor;

  @NonNull
  public final ItemInfo infoNama;

  @NonNull
  public final ItemInfo infoNode;

  @NonNull
  public final ItemInfo infoNopelanggan;

  @NonNull
  public final ItemInfo infoOdp;

  @NonNull
  public final ItemInfo infoStatusstring;

  @NonNull
  public final ItemInfo infoTanggaldaftar;

  @NonNull
  public final ItemInfo infoTanggaljatuhtempo;

  @NonNull
  public final ItemInfo infoTanggalputus;

  @NonNull
  public final ItemInfo infoTelpon;

  @NonNull
  public final ItemInfo infoUpdatedat;

  @NonNull
  public final ImageView ivTandatangan;

  @NonNull
  public final RecyclerView rvLampiran;

  @NonNull
  public final RecyclerView rvVa;

  @NonNull
  public final AppCompatTextView tvVaEmpty;

  @NonNull
  public final PaketWidget widgetPaket;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPelangganDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnRiwayatPembayaran, @NonNull AppCompatButton btnRiwayatPermintaan,
      @NonNull CardView cvVa, @NonNull ItemInfo infoAlamatPemasangan,
      @NonNull ItemInfo infoAlamatPenagihan, @NonNull ItemInfo infoCardnumber,
      @NonNull ItemInfo infoEmail, @NonNull ItemInfo infoHp, @NonNull ItemInfo infoKolektor,
      @NonNull ItemInfo infoNama, @NonNull ItemInfo infoNode, @NonNull ItemInfo infoNopelanggan,
      @NonNull ItemInfo infoOdp, @NonNull ItemInfo infoStatusstring,
      @NonNull ItemInfo infoTanggaldaftar, @NonNull ItemInfo infoTanggaljatuhtempo,
      @NonNull ItemInfo infoTanggalputus, @NonNull ItemInfo infoTelpon,
      @NonNull ItemInfo infoUpdatedat, @NonNull ImageView ivTandatangan,
      @NonNull RecyclerView rvLampiran, @NonNull RecyclerView rvVa,
      @NonNull AppCompatTextView tvVaEmpty, @NonNull PaketWidget widgetPaket) {
    this.rootView = rootView;
    this.btnRiwayatPembayaran = btnRiwayatPembayaran;
    this.btnRiwayatPermintaan = btnRiwayatPermintaan;
    this.cvVa = cvVa;
    this.infoAlamatPemasangan = infoAlamatPemasangan;
    this.infoAlamatPenagihan = infoAlamatPenagihan;
    this.infoCardnumber = infoCardnumber;
    this.infoEmail = infoEmail;
    this.infoHp = infoHp;
    this.infoKolektor = infoKolektor;
    this.infoNama = infoNama;
    this.infoNode = infoNode;
    this.infoNopelanggan = infoNopelanggan;
    this.infoOdp = infoOdp;
    this.infoStatusstring = infoStatusstring;
    this.infoTanggaldaftar = infoTanggaldaftar;
    this.infoTanggaljatuhtempo = infoTanggaljatuhtempo;
    this.infoTanggalputus = infoTanggalputus;
    this.infoTelpon = infoTelpon;
    this.infoUpdatedat = infoUpdatedat;
    this.ivTandatangan = ivTandatangan;
    this.rvLampiran = rvLampiran;
    this.rvVa = rvVa;
    this.tvVaEmpty = tvVaEmpty;
    this.widgetPaket = widgetPaket;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityPelangganDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated tree stands alone and its root layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelangganDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: parent is used only to resolve the root's
    // layout params, and the attach is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_pelanggan_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelangganDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.btnRiwayatPembayaran;
      AppCompatButton btnRiwayatPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnRiwayatPembayaran == null) {
        break missingId;
      }

      id = R.id.btnRiwayatPermintaan;
      AppCompatButton btnRiwayatPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (btnRiwayatPermintaan == null) {
        break missingId;
      }

      // The lookup goes by resource id (cv_va), not by field name, so renaming the cvVa field
      // alone changes nothing about which view is found.
      id = R.id.cv_va;
      CardView cvVa = ViewBindings.findChildViewById(rootView, id);
      if (cvVa == null) {
        break missingId;
      }

      id = R.id.info_alamat_pemasangan;
      ItemInfo infoAlamatPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (infoAlamatPemasangan == null) {
        break missingId;
      }

      id = R.id.info_alamat_penagihan;
      ItemInfo infoAlamatPenagihan = ViewBindings.findChildViewById(rootView, id);
      if (infoAlamatPenagihan == null) {
        break missingId;
      }

      id = R.id.info_cardnumber;
      ItemInfo infoCardnumber = ViewBindings.findChildViewById(rootView, id);
      if (infoCardnumber == null) {
        break missingId;
      }

      id = R.id.info_email;
      ItemInfo infoEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoEmail == null) {
        break missingId;
      }

      id = R.id.info_hp;
      ItemInfo infoHp = ViewBindings.findChildViewById(rootView, id);
      if (infoHp == null) {
        break missingId;
      }

      id = R.id.info_kolektor;
      ItemInfo infoKolektor = ViewBindings.findChildViewById(rootView, id);
      if (infoKolektor == null) {
        break missingId;
      }

      id = R.id.info_nama;
      ItemInfo infoNama = ViewBindings.findChildViewById(rootView, id);
      if (infoNama == null) {
        break missingId;
      }

      id = R.id.info_node;
      ItemInfo infoNode = ViewBindings.findChildViewById(rootView, id);
      if (infoNode == null) {
        break missingId;
      }

      id = R.id.info_nopelanggan;
      ItemInfo infoNopelanggan = ViewBindings.findChildViewById(rootView, id);
      if (infoNopelanggan == null) {
        break missingId;
      }

      id = R.id.info_odp;
      ItemInfo infoOdp = ViewBindings.findChildViewById(rootView, id);
      if (infoOdp == null) {
        break missingId;
      }

      id = R.id.info_statusstring;
      ItemInfo infoStatusstring = ViewBindings.findChildViewById(rootView, id);
      if (infoStatusstring == null) {
        break missingId;
      }

      id = R.id.info_tanggaldaftar;
      ItemInfo infoTanggaldaftar = ViewBindings.findChildViewById(rootView, id);
      if (infoTanggaldaftar == null) {
        break missingId;
      }

      id = R.id.info_tanggaljatuhtempo;
      ItemInfo infoTanggaljatuhtempo = ViewBindings.findChildViewById(rootView, id);
      if (infoTanggaljatuhtempo == null) {
        break missingId;
      }

      id = R.id.info_tanggalputus;
      ItemInfo infoTanggalputus = ViewBindings.findChildViewById(rootView, id);
      if (infoTanggalputus == null) {
        break missingId;
      }

      id = R.id.info_telpon;
      ItemInfo infoTelpon = ViewBindings.findChildViewById(rootView, id);
      if (infoTelpon == null) {
        break missingId;
      }

      id = R.id.info_updatedat;
      ItemInfo infoUpdatedat = ViewBindings.findChildViewById(rootView, id);
      if (infoUpdatedat == null) {
        break missingId;
      }

      id = R.id.iv_tandatangan;
      ImageView ivTandatangan = ViewBindings.findChildViewById(rootView, id);
      if (ivTandatangan == null) {
        break missingId;
      }

      id = R.id.rv_lampiran;
      RecyclerView rvLampiran = ViewBindings.findChildViewById(rootView, id);
      if (rvLampiran == null) {
        break missingId;
      }

      id = R.id.rv_va;
      RecyclerView rvVa = ViewBindings.findChildViewById(rootView, id);
      if (rvVa == null) {
        break missingId;
      }

      id = R.id.tv_va_empty;
      AppCompatTextView tvVaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvVaEmpty == null) {
        break missingId;
      }

      // The generic result is assigned to a PaketWidget, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      id = R.id.widgetPaket;
      PaketWidget widgetPaket = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaket == null) {
        break missingId;
      }

      // Reached only after all 24 lookups return non-null; rootView itself must be a
      // RelativeLayout, or this cast throws ClassCastException.
      return new ActivityPelangganDetailBinding((RelativeLayout) rootView, btnRiwayatPembayaran,
          btnRiwayatPermintaan, cvVa, infoAlamatPemasangan, infoAlamatPenagihan, infoCardnumber,
          infoEmail, infoHp, infoKolektor, infoNama, infoNode, infoNopelanggan, infoOdp,
          infoStatusstring, infoTanggaldaftar, infoTanggaljatuhtempo, infoTanggalputus, infoTelpon,
          infoUpdatedat, ivTandatangan, rvLampiran, rvVa, tvVaEmpty, widgetPaket);
    }
    // Example: if every view up to info_nama exists but info_node is absent, the break leaves id
    // equal to R.id.info_node. getResourceName turns that into a full name of the form
    // package:id/info_node, which goes into the message, and the views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a mismatch between activity_pelanggan_detail and this class, such as a required view
    // removed from or renamed in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
