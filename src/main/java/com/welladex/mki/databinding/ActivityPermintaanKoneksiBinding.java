/*
 * Holds typed references to the 23 child views of R.layout.activity_permintaan_koneksi, so callers
 * can use them without their own id lookups. Both inflate overloads inflate that layout and pass
 * the root to bind, and bind is the only path that creates an instance. bind resolves the ids in a
 * fixed order and stops at the first one it cannot find, throwing with that id's resource name. A
 * binding that is returned therefore has every field set, and its root is the NestedScrollView
 * that getRoot hands back.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.IsianAlamatPelangganWidget;
import com.welladex.mki.reusable.customview.PaketWidget;
import com.welladex.mki.reusable.customview.PelangganWidget;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Fields are final and set once in the private constructor, so a binding never changes which views
 * it points at after bind returns.
 */
public final class ActivityPermintaanKoneksiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the very object given to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnKategoriPemutusan;

  @NonNull
  public final AppCompatButton btnKirim;

  @NonNull
  public final AppCompatButton btnPilihPaket;

  @NonNull
  public final AppCompatButton btnPilihPelanggan;

  @NonNull
  public final AppCompatButton btnRiwayat;

  @NonNull
  public final AppCompatButton btnSubKategoriPemutusan;

  @NonNull
  public final AppCompatButton btnUbahPaket;

  @NonNull
  public final AppCompatButton btnUbahPelanggan;

  /**
   * Declared as a plain CheckBox, so any CheckBox subclass carrying this id in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final CheckBox cbByPass;

  @NonNull
  public final CardView cvAlamatBaru;

  @NonNull
  public final CardView cvBiayaMigrasi;

  @NonNull
  public final CardView cvByPass;

  @NonNull
  public final CardView cvPaketBaru;

  /**
   * Typed as TextInputEditText, unlike fieldCatatan, which is AppCompatEditText. The layout must
   * declare each id with a matching type or the lookup in bind fails its cast.
   */
  @NonNull
  public final TextInputEditText fieldBiayaMigrasi;

  @NonNull
  public final AppCompatEditText fieldCatatan;

  @NonNull
  public final LinearLayout llButtonsPelanggan;

  @NonNull
  public final LinearLayout llCatatanPemutusan;

  @NonNull
  public final LinearLayout llSubKategoriPutus;

  @NonNull
  public final RelativeLayout rlPilihPaket;

  @NonNull
  public final RelativeLayout rlPilihPelanggan;

  @NonNull
  public final IsianAlamatPelangganWidget widgetAlamatPelanggan;

  @NonNull
  public final PaketWidget widgetPaketBaru;

  @NonNull
  public final PelangganWidget widgetPelanggan;

  private ActivityPermintaanKoneksiBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnKategoriPemutusan, @NonNull AppCompatButton btnKirim,
      @NonNull AppCompatButton btnPilihPaket, @NonNull AppCompatButton btnPilihPelanggan,
      @NonNull AppCompatButton btnRiwayat, @NonNull AppCompatButton btnSubKategoriPemutusan,
      @NonNull AppCompatButton btnUbahPaket, @NonNull AppCompatButton btnUbahPelanggan,
      @NonNull CheckBox cbByPass, @NonNull CardView cvAlamatBaru, @NonNull CardView cvBiayaMigrasi,
      @NonNull CardView cvByPass, @NonNull CardView cvPaketBaru,
      @NonNull TextInputEditText fieldBiayaMigrasi, @NonNull AppCompatEditText fieldCatatan,
      @NonNull LinearLayout llButtonsPelanggan, @NonNull LinearLayout llCatatanPemutusan,
      @NonNull LinearLayout llSubKategoriPutus, @NonNull RelativeLayout rlPilihPaket,
      @NonNull RelativeLayout rlPilihPelanggan,
      @NonNull IsianAlamatPelangganWidget widgetAlamatPelanggan,
      @NonNull PaketWidget widgetPaketBaru, @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnKategoriPemutusan = btnKategoriPemutusan;
    this.btnKirim = btnKirim;
    this.btnPilihPaket = btnPilihPaket;
    this.btnPilihPelanggan = btnPilihPelanggan;
    this.btnRiwayat = btnRiwayat;
    this.btnSubKategoriPemutusan = btnSubKategoriPemutusan;
    this.btnUbahPaket = btnUbahPaket;
    this.btnUbahPelanggan = btnUbahPelanggan;
    this.cbByPass = cbByPass;
    this.cvAlamatBaru = cvAlamatBaru;
    this.cvBiayaMigrasi = cvBiayaMigrasi;
    this.cvByPass = cvByPass;
    this.cvPaketBaru = cvPaketBaru;
    this.fieldBiayaMigrasi = fieldBiayaMigrasi;
    this.fieldCatatan = fieldCatatan;
    this.llButtonsPelanggan = llButtonsPelanggan;
    this.llCatatanPemutusan = llCatatanPemutusan;
    this.llSubKategoriPutus = llSubKategoriPutus;
    this.rlPilihPaket = rlPilihPaket;
    this.rlPilihPelanggan = rlPilihPelanggan;
    this.widgetAlamatPelanggan = widgetAlamatPelanggan;
    this.widgetPaketBaru = widgetPaketBaru;
    this.widgetPelanggan = widgetPelanggan;
  }

  /**
   * Returns the root stored at bind time, never a fresh lookup.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no parent LayoutParams to turn
   * into. The caller attaches the view later itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPermintaanKoneksiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent without attaching lets the inflater build the root's LayoutParams from that
   * parent's type.
   */
  @NonNull
  public static ActivityPermintaanKoneksiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_permintaan_koneksi, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, such as one from an adapter or fragment, not only one from
   * inflate. The root must be a NestedScrollView for the cast in the return to succeed.
   */
  @NonNull
  public static ActivityPermintaanKoneksiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      // findChildViewById searches the subtrees of the root's direct children, so it never matches
      // the root's own id. If rootView is not a ViewGroup it returns null, and this first id is
      // reported as missing.
      id = R.id.btnKategoriPemutusan;
      // The result's type is inferred from the variable. A view with this id but of another class
      // fails here with a ClassCastException rather than being reported as missing.
      AppCompatButton btnKategoriPemutusan = ViewBindings.findChildViewById(rootView, id);
      if (btnKategoriPemutusan == null) {
        break missingId;
      }

      id = R.id.btnKirim;
      AppCompatButton btnKirim = ViewBindings.findChildViewById(rootView, id);
      if (btnKirim == null) {
        break missingId;
      }

      id = R.id.btnPilihPaket;
      AppCompatButton btnPilihPaket = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihPaket == null) {
        break missingId;
      }

      id = R.id.btnPilihPelanggan;
      AppCompatButton btnPilihPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihPelanggan == null) {
        break missingId;
      }

      id = R.id.btnRiwayat;
      AppCompatButton btnRiwayat = ViewBindings.findChildViewById(rootView, id);
      if (btnRiwayat == null) {
        break missingId;
      }

      id = R.id.btnSubKategoriPemutusan;
      AppCompatButton btnSubKategoriPemutusan = ViewBindings.findChildViewById(rootView, id);
      if (btnSubKategoriPemutusan == null) {
        break missingId;
      }

      id = R.id.btnUbahPaket;
      AppCompatButton btnUbahPaket = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPaket == null) {
        break missingId;
      }

      id = R.id.btnUbahPelanggan;
      AppCompatButton btnUbahPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPelanggan == null) {
        break missingId;
      }

      // When two views in the layout share an id, the first one found while walking the children
      // in order is bound and the other is ignored.
      id = R.id.cbByPass;
      CheckBox cbByPass = ViewBindings.findChildViewById(rootView, id);
      if (cbByPass == null) {
        break missingId;
      }

      id = R.id.cvAlamatBaru;
      CardView cvAlamatBaru = ViewBindings.findChildViewById(rootView, id);
      if (cvAlamatBaru == null) {
        break missingId;
      }

      id = R.id.cvBiayaMigrasi;
      CardView cvBiayaMigrasi = ViewBindings.findChildViewById(rootView, id);
      if (cvBiayaMigrasi == null) {
        break missingId;
      }

      id = R.id.cvByPass;
      CardView cvByPass = ViewBindings.findChildViewById(rootView, id);
      if (cvByPass == null) {
        break missingId;
      }

      id = R.id.cvPaketBaru;
      CardView cvPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (cvPaketBaru == null) {
        break missingId;
      }

      id = R.id.fieldBiayaMigrasi;
      TextInputEditText fieldBiayaMigrasi = ViewBindings.findChildViewById(rootView, id);
      if (fieldBiayaMigrasi == null) {
        break missingId;
      }

      id = R.id.fieldCatatan;
      AppCompatEditText fieldCatatan = ViewBindings.findChildViewById(rootView, id);
      if (fieldCatatan == null) {
        break missingId;
      }

      id = R.id.llButtonsPelanggan;
      LinearLayout llButtonsPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsPelanggan == null) {
        break missingId;
      }

      id = R.id.llCatatanPemutusan;
      LinearLayout llCatatanPemutusan = ViewBindings.findChildViewById(rootView, id);
      if (llCatatanPemutusan == null) {
        break missingId;
      }

      id = R.id.llSubKategoriPutus;
      LinearLayout llSubKategoriPutus = ViewBindings.findChildViewById(rootView, id);
      if (llSubKategoriPutus == null) {
        break missingId;
      }

      id = R.id.rlPilihPaket;
      RelativeLayout rlPilihPaket = ViewBindings.findChildViewById(rootView, id);
      if (rlPilihPaket == null) {
        break missingId;
      }

      id = R.id.rlPilihPelanggan;
      RelativeLayout rlPilihPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (rlPilihPelanggan == null) {
        break missingId;
      }

      id = R.id.widgetAlamatPelanggan;
      IsianAlamatPelangganWidget widgetAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.widgetPaketBaru;
      PaketWidget widgetPaketBaru = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaketBaru == null) {
        break missingId;
      }

      id = R.id.widgetPelanggan;
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // The cast happens only after all 23 lookups succeed. A root of the wrong type therefore
      // fails with ClassCastException, not with the missing-view message.
      return new ActivityPermintaanKoneksiBinding((NestedScrollView) rootView, btnKategoriPemutusan,
          btnKirim, btnPilihPaket, btnPilihPelanggan, btnRiwayat, btnSubKategoriPemutusan,
          btnUbahPaket, btnUbahPelanggan, cbByPass, cvAlamatBaru, cvBiayaMigrasi, cvByPass,
          cvPaketBaru, fieldBiayaMigrasi, fieldCatatan, llButtonsPelanggan, llCatatanPemutusan,
          llSubKategoriPutus, rlPilihPaket, rlPilihPelanggan, widgetAlamatPelanggan,
          widgetPaketBaru, widgetPelanggan);
    }
    // id still holds the value assigned just before the failing check. For example, if
    // btnKategoriPemutusan is found but btnKirim is not, the break leaves id as R.id.btnKirim, and
    // the name resolves to the package:id/btnKirim form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is named. Others missing later in the order go unreported until
    // this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
