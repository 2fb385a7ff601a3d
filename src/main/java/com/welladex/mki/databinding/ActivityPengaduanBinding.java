/*
 * Wraps the view tree of the activity_pengaduan layout in an object whose final fields point
 * straight at nineteen child views, so callers avoid repeated id lookups. Both inflate overloads
 * build the tree with a LayoutInflater and hand its root to bind. bind finds each required child
 * by id, stops at the first one it cannot find, and otherwise passes them all to the private
 * constructor. Because the constructor runs only from bind after every lookup succeeded, an
 * instance never holds a null field.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PelangganWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityPengaduanBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to RelativeLayout; getRoot hands it back as the parent of
   * every bound child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDatePickeTanggalGangguanr;

  @NonNull
  public final AppCompatButton btnKategoriGangguan;

  @NonNull
  public final AppCompatButton btnKirim;

  @NonNull
  public final AppCompatButton btnPilihPelanggan;

  @NonNull
  public final AppCompatButton btnRiwayat;

  @NonNull
  public final AppCompatButton btnSubKategoriPengaduan;

  @NonNull
  public final AppCompatButton btnTimePickerWaktuGangguan;

  @NonNull
  public final AppCompatButton btnUbahPelanggan;

  @NonNull
  public final CardView cvCatatan;

  @NonNull
  public final CardView cvDataPelanggan;

  @NonNull
  public final CardView cvPengaduan;

  @NonNull
  public final AppCompatEditText fieldCatatan;

  @NonNull
  public final TextInputEditText fieldNomorHpBaru;

  @NonNull
  public final TextInputLayout inputNomorHpBaru;

  @NonNull
  public final LinearLayout llButtonsPelanggan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubKategoriPengaduan;

  @NonNull
  public final RelativeLayout rlPilihPelanggan;

  @NonNull
  public final PelangganWidget widgetPelanggan;

  /**
   * Private so bind is the only way to build an instance. Several parameters share a type, so
   * their order must match the argument list in bind: a swap would still compile but wire the
   * wrong view to a field.
   */
  private ActivityPengaduanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDatePickeTanggalGangguanr,
      @NonNull AppCompatButton btnKategoriGangguan, @NonNull AppCompatButton btnKirim,
      @NonNull AppCompatButton btnPilihPelanggan, @NonNull AppCompatButton btnRiwayat,
      @NonNull AppCompatButton btnSubKategoriPengaduan,
      @NonNull AppCompatButton btnTimePickerWaktuGangguan,
      @NonNull AppCompatButton btnUbahPelanggan, @NonNull CardView cvCatatan,
      @NonNull CardView cvDataPelanggan, @NonNull CardView cvPengaduan,
      @NonNull AppCompatEditText fieldCatatan, @NonNull TextInputEditText fieldNomorHpBaru,
      @NonNull TextInputLayout inputNomorHpBaru, @NonNull LinearLayout llButtonsPelanggan,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSubKategoriPengaduan,
      @NonNull RelativeLayout rlPilihPelanggan, @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnDatePickeTanggalGangguanr = btnDatePickeTanggalGangguanr;
    this.btnKategoriGangguan = btnKategoriGangguan;
    this.btnKirim = btnKirim;
    this.btnPilihPelanggan = btnPilihPelanggan;
    this.btnRiwayat = btnRiwayat;
    this.btnSubKategoriPengaduan = btnSubKategoriPengaduan;
    this.btnTimePickerWaktuGangguan = btnTimePickerWaktuGangguan;
    this.btnUbahPelanggan = btnUbahPelanggan;
    this.cvCatatan = cvCatatan;
    this.cvDataPelanggan = cvDataPelanggan;
    this.cvPengaduan = cvPengaduan;
    this.fieldCatatan = fieldCatatan;
    this.fieldNomorHpBaru = fieldNomorHpBaru;
    this.inputNomorHpBaru = inputNomorHpBaru;
    this.llButtonsPelanggan = llButtonsPelanggan;
    this.llContent = llContent;
    this.llSubKategoriPengaduan = llSubKategoriPengaduan;
    this.rlPilihPelanggan = rlPilihPelanggan;
    this.widgetPelanggan = widgetPelanggan;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPengaduanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is not attached; use
    // the three-argument form when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPengaduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent. The inflater still builds LayoutParams from
    // that parent, but it returns the layout's own root rather than the parent, and bind needs
    // that root. If attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_pengaduan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPengaduanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first view not found,
    // and control falls to the exception below. If all lookups succeed, the return inside the
    // block skips it. Example: with cvCatatan absent, the eight button lookups pass, id becomes
    // R.id.cvCatatan, and that check breaks out.
    missingId: {
      id = R.id.btnDatePickeTanggalGangguanr;
      // findChildViewById returns null when no view under rootView has the id. The result takes
      // the variable's type, so a view with this id but another class fails with
      // ClassCastException here instead of reaching the null check.
      AppCompatButton btnDatePickeTanggalGangguanr = ViewBindings.findChildViewById(rootView, id);
      if (btnDatePickeTanggalGangguanr == null) {
        break missingId;
      }

      id = R.id.btnKategoriGangguan;
      AppCompatButton btnKategoriGangguan = ViewBindings.findChildViewById(rootView, id);
      if (btnKategoriGangguan == null) {
        break missingId;
      }

      id = R.id.btnKirim;
      AppCompatButton btnKirim = ViewBindings.findChildViewById(rootView, id);
      if (btnKirim == null) {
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

      id = R.id.btnSubKategoriPengaduan;
      AppCompatButton btnSubKategoriPengaduan = ViewBindings.findChildViewById(rootView, id);
      if (btnSubKategoriPengaduan == null) {
        break missingId;
      }

      id = R.id.btnTimePickerWaktuGangguan;
      AppCompatButton btnTimePickerWaktuGangguan = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePickerWaktuGangguan == null) {
        break missingId;
      }

      id = R.id.btnUbahPelanggan;
      AppCompatButton btnUbahPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPelanggan == null) {
        break missingId;
      }

      id = R.id.cvCatatan;
      CardView cvCatatan = ViewBindings.findChildViewById(rootView, id);
      if (cvCatatan == null) {
        break missingId;
      }

      id = R.id.cvDataPelanggan;
      CardView cvDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPelanggan == null) {
        break missingId;
      }

      id = R.id.cvPengaduan;
      CardView cvPengaduan = ViewBindings.findChildViewById(rootView, id);
      if (cvPengaduan == null) {
        break missingId;
      }

      id = R.id.fieldCatatan;
      AppCompatEditText fieldCatatan = ViewBindings.findChildViewById(rootView, id);
      if (fieldCatatan == null) {
        break missingId;
      }

      id = R.id.fieldNomorHpBaru;
      TextInputEditText fieldNomorHpBaru = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorHpBaru == null) {
        break missingId;
      }

      id = R.id.inputNomorHpBaru;
      TextInputLayout inputNomorHpBaru = ViewBindings.findChildViewById(rootView, id);
      if (inputNomorHpBaru == null) {
        break missingId;
      }

      id = R.id.llButtonsPelanggan;
      LinearLayout llButtonsPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsPelanggan == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. The layout XML owns the id
      // name, so renaming it there breaks this reference at build time.
      id = R.id.ll_sub_kategori_pengaduan;
      LinearLayout llSubKategoriPengaduan = ViewBindings.findChildViewById(rootView, id);
      if (llSubKategoriPengaduan == null) {
        break missingId;
      }

      id = R.id.rlPilihPelanggan;
      RelativeLayout rlPilihPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (rlPilihPelanggan == null) {
        break missingId;
      }

      id = R.id.widgetPelanggan;
      // PelangganWidget is a custom view class, so the layout must declare this id with that class
      // or a subclass for the assignment to succeed.
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, so bind must be given the root of
      // this layout.
      return new ActivityPengaduanBinding((RelativeLayout) rootView, btnDatePickeTanggalGangguanr,
          btnKategoriGangguan, btnKirim, btnPilihPelanggan, btnRiwayat, btnSubKategoriPengaduan,
          btnTimePickerWaktuGangguan, btnUbahPelanggan, cvCatatan, cvDataPelanggan, cvPengaduan,
          fieldCatatan, fieldNomorHpBaru, inputNomorHpBaru, llButtonsPelanggan, llContent,
          llSubKategoriPengaduan, rlPilihPelanggan, widgetPelanggan);
    }
    // Turns the numeric id into a readable name, for example "com.welladex.mki:id/btnKirim", so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
