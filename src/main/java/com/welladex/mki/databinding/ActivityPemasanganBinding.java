/*
 * Binds the views of the R.layout.activity_pemasangan layout to typed, non-null fields so an
 * activity can reach every control without calling findViewById itself. A caller either inflates
 * the layout through one of the inflate methods or hands an already inflated root to bind. Both
 * paths end in bind, which looks up each required child by its resource id in a fixed order. It
 * stops at the first id that is absent and throws with that id's resource name. The resulting
 * object holds only final references, so it has no mutable state and its fields always point at
 * the views found during that single bind call.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.common.customView.DrawingView;
import com.welladex.mki.reusable.customview.IsianAlamatPelangganWidget;
import com.welladex.mki.reusable.customview.PaketWidget;
import com.google.android.material.textfield.TextInputEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Holds one reference per required child view plus the scrolling root, all assigned once in the
 * private constructor; instances can only be obtained through inflate or bind, which guarantees
 * every field was checked for null before construction.
 */
public final class ActivityPemasanganBinding implements ViewBinding {
  /**
   * The outermost view of the layout, exposed through getRoot; bind casts the supplied root to
   * NestedScrollView, so a layout whose top element has another type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnBankPembayaran;

  @NonNull
  public final AppCompatButton btnJenisPembayaran;

  @NonNull
  public final AppCompatButton btnJumlahAngsuran;

  @NonNull
  public final AppCompatButton btnKecamatan;

  @NonNull
  public final AppCompatButton btnKelurahan;

  @NonNull
  public final AppCompatButton btnKirim;

  @NonNull
  public final AppCompatButton btnPilihPaket;

  @NonNull
  public final AppCompatButton btnUbahPaket;

  @NonNull
  public final AppCompatButton btnUbahPelanggan;

  @NonNull
  public final CheckBox cbSyarat1;

  @NonNull
  public final CheckBox cbSyarat2;

  @NonNull
  public final CheckBox cbSyarat3;

  @NonNull
  public final CheckBox cbSyarat4;

  @NonNull
  public final CardView cvAlamatBaru;

  @NonNull
  public final CardView cvCatatan;

  @NonNull
  public final CardView cvDataPelanggan;

  @NonNull
  public final CardView cvDataPemasangan;

  @NonNull
  public final CardView cvNominalDeposit;

  @NonNull
  public final CardView cvPaketBaru;

  @NonNull
  public final CardView cvPembayaranPemasangan;

  @NonNull
  public final CardView cvSyarat;

  @NonNull
  public final CardView cvTandaTangan;

  @NonNull
  public final CardView cvUploadKtp;

  @NonNull
  public final CardView cvUploadLampiran;

  /**
   * Custom drawing surface from the app's own common package; the binding only stores the
   * reference, and any clearing or reading of its content happens in code that uses this field.
   */
  @NonNull
  public final DrawingView drawingSign;

  @NonNull
  public final AppCompatEditText fieldCatatan;

  @NonNull
  public final TextInputEditText fieldEmail;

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
  public final TextInputEditText fieldNomorTelepon;

  @NonNull
  public final TextInputEditText fieldPekerjaan;

  @NonNull
  public final ImageView ivClearSign;

  /**
   * Declared as a TextView although the prefix suggests an image, so callers get text-view methods
   * here, not image-specific ones; the same holds for ivTambahLampiran below.
   */
  @NonNull
  public final TextView ivTambahFotoKtp;

  @NonNull
  public final TextView ivTambahLampiran;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDataPelanggan;

  @NonNull
  public final LinearLayout llPembayaranPemasangan;

  @NonNull
  public final LinearLayout llPilihJumlahAngsuran;

  /**
   * Typed as AppCompatImageView, unlike ivClearSign which is a plain ImageView; the field type
   * follows the class the lookup in bind is assigned to.
   */
  @NonNull
  public final AppCompatImageView pvFotoKtp;

  @NonNull
  public final RadioButton rbPria;

  @NonNull
  public final RadioButton rbWanita;

  @NonNull
  public final RadioGroup rgJenisKelamin;

  @NonNull
  public final RelativeLayout rlPilihPaket;

  @NonNull
  public final RecyclerView rvLampirans;

  /**
   * Spinner type from the betterspinner library; all four spinner fields share this type and are
   * looked up consecutively near the end of bind.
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
   * Compound widget from the app's reusable customview package; it is found by its own id like any
   * other child, so its inner views are not exposed as separate fields here.
   */
  @NonNull
  public final IsianAlamatPelangganWidget widgetAlamatPelanggan;

  @NonNull
  public final PaketWidget widgetPaket;

  /**
   * Private so the only way to build an instance is through bind, which passes arguments in
   * exactly the field order; adding a view means extending this parameter list, the assignments
   * and the call in bind together.
   */
  private ActivityPemasanganBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnBankPembayaran, @NonNull AppCompatButton btnJenisPembayaran,
      @NonNull AppCompatButton btnJumlahAngsuran, @NonNull AppCompatButton btnKecamatan,
      @NonNull AppCompatButton btnKelurahan, @NonNull AppCompatButton btnKirim,
      @NonNull AppCompatButton btnPilihPaket, @NonNull AppCompatButton btnUbahPaket,
      @NonNull AppCompatButton btnUbahPelanggan, @NonNull CheckBox cbSyarat1,
      @NonNull CheckBox cbSyarat2, @NonNull CheckBox cbSyarat3, @NonNull CheckBox cbSyarat4,
      @NonNull CardView cvAlamatBaru, @NonNull CardView cvCatatan,
      @NonNull CardView cvDataPelanggan, @NonNull CardView cvDataPemasangan,
      @NonNull CardView cvNominalDeposit, @NonNull CardView cvPaketBaru,
      @NonNull CardView cvPembayaranPemasangan, @NonNull CardView cvSyarat,
      @NonNull CardView cvTandaTangan, @NonNull CardView cvUploadKtp,
      @NonNull CardView cvUploadLampiran, @NonNull DrawingView drawingSign,
      @NonNull AppCompatEditText fieldCatatan, @NonNull TextInputEditText fieldEmail,
      @NonNull TextInputEditText fieldNama, @NonNull TextInputEditText fieldNik,
      @NonNull TextInputEditText fieldNoKk, @NonNull TextInputEditText fieldNominalDeposit,
      @NonNull TextInputEditText fieldNomorHp, @NonNull TextInputEditText fieldNomorTelepon,
      @NonNull TextInputEditText fieldPekerjaan, @NonNull ImageView ivClearSign,
      @NonNull TextView ivTambahFotoKtp, @NonNull TextView ivTambahLampiran,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llDataPelanggan,
      @NonNull LinearLayout llPembayaranPemasangan, @NonNull LinearLayout llPilihJumlahAngsuran,
      @NonNull AppCompatImageView pvFotoKtp, @NonNull RadioButton rbPria,
      @NonNull RadioButton rbWanita, @NonNull RadioGroup rgJenisKelamin,
      @NonNull RelativeLayout rlPilihPaket, @NonNull RecyclerView rvLampirans,
      @NonNull MaterialBetterSpinner spinnerJenisbangunan,
      @NonNull MaterialBetterSpinner spinnerJeniskonektor,
      @NonNull MaterialBetterSpinner spinnerJenispasang,
      @NonNull MaterialBetterSpinner spinnerStatusBangunan,
      @NonNull IsianAlamatPelangganWidget widgetAlamatPelanggan,
      @NonNull PaketWidget widgetPaket) {
    // Plain field copies with no validation, because bind has already rejected any null before
    // reaching the constructor.
    this.rootView = rootView;
    this.btnBankPembayaran = btnBankPembayaran;
    this.btnJenisPembayaran = btnJenisPembayaran;
    this.btnJumlahAngsuran = btnJumlahAngsuran;
    this.btnKecamatan = btnKecamatan;
    this.btnKelurahan = btnKelurahan;
    this.btnKirim = btnKirim;
    this.btnPilihPaket = btnPilihPaket;
    this.btnUbahPaket = btnUbahPaket;
    this.btnUbahPelanggan = btnUbahPelanggan;
    this.cbSyarat1 = cbSyarat1;
    this.cbSyarat2 = cbSyarat2;
    this.cbSyarat3 = cbSyarat3;
    this.cbSyarat4 = cbSyarat4;
    this.cvAlamatBaru = cvAlamatBaru;
    this.cvCatatan = cvCatatan;
    this.cvDataPelanggan = cvDataPelanggan;
    this.cvDataPemasangan = cvDataPemasangan;
    this.cvNominalDeposit = cvNominalDeposit;
    this.cvPaketBaru = cvPaketBaru;
    this.cvPembayaranPemasangan = cvPembayaranPemasangan;
    this.cvSyarat = cvSyarat;
    this.cvTandaTangan = cvTandaTangan;
    this.cvUploadKtp = cvUploadKtp;
    this.cvUploadLampiran = cvUploadLampiran;
    this.drawingSign = drawingSign;
    this.fieldCatatan = fieldCatatan;
    this.fieldEmail = fieldEmail;
    this.fieldNama = fieldNama;
    this.fieldNik = fieldNik;
    this.fieldNoKk = fieldNoKk;
    this.fieldNominalDeposit = fieldNominalDeposit;
    this.fieldNomorHp = fieldNomorHp;
    this.fieldNomorTelepon = fieldNomorTelepon;
    this.fieldPekerjaan = fieldPekerjaan;
    this.ivClearSign = ivClearSign;
    this.ivTambahFotoKtp = ivTambahFotoKtp;
    this.ivTambahLampiran = ivTambahLampiran;
    this.llContent = llContent;
    this.llDataPelanggan = llDataPelanggan;
    this.llPembayaranPemasangan = llPembayaranPemasangan;
    this.llPilihJumlahAngsuran = llPilihJumlahAngsuran;
    this.pvFotoKtp = pvFotoKtp;
    this.rbPria = rbPria;
    this.rbWanita = rbWanita;
    this.rgJenisKelamin = rgJenisKelamin;
    this.rlPilihPaket = rlPilihPaket;
    this.rvLampirans = rvLampirans;
    this.spinnerJenisbangunan = spinnerJenisbangunan;
    this.spinnerJeniskonektor = spinnerJeniskonektor;
    this.spinnerJenispasang = spinnerJenispasang;
    this.spinnerStatusBangunan = spinnerStatusBangunan;
    this.widgetAlamatPelanggan = widgetAlamatPelanggan;
    this.widgetPaket = widgetPaket;
  }

  /**
   * Satisfies the ViewBinding contract with a covariant return type, so callers get a
   * NestedScrollView without casting, for example to pass it to setContentView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance on every call; the binding never replaces its root.
    return rootView;
  }

  /**
   * Convenience overload for activities: inflates with no parent and no attachment, so the
   * returned root has no layout parent until the caller sets it as content.
   */
  @NonNull
  public static ActivityPemasanganBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; because attachToParent is false the parent.addView branch
    // below is never reached on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds the root to parent, then binds it; a caller passing
   * attachToParent true must also pass a non-null parent.
   */
  @NonNull
  public static ActivityPemasanganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so attachment is done explicitly below; the parent is
    // still given so its layout parameters can be used when creating the root's params.
    View root = inflater.inflate(R.layout.activity_pemasangan, parent, false);
    // Attachment happens after inflation but before binding, so a missing child id throws only
    // after the root has already been added to parent.
    if (attachToParent) {
      // With a null parent and attachToParent true this dereferences null and throws
      // NullPointerException before any binding takes place.
      parent.addView(root);
    }
    // Both inflate overloads converge here, so the checks and exception behaviour of bind apply to
    // freshly inflated views as well.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView, returns a fully populated binding if all are
   * present, and otherwise throws naming the first missing id. Works on any already inflated
   * hierarchy, for example one created by a fragment or adapter.
   */
  @NonNull
  public static ActivityPemasanganBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which is what the error message reports.
    int id;
    // Labeled block used as a single exit for all failed lookups: each null check breaks out to
    // the error path below, skipping the constructor call and the remaining lookups.
    missingId: {
      // Each step stores the id first and then searches for it. Example: if cb_syarat3 is absent,
      // id equals R.id.cb_syarat3 at the break, the message names that resource, and the later
      // checks from cb_syarat4 onward never run.
      id = R.id.btn_bank_pembayaran;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches; the generic return is assigned to AppCompatButton, so a view of another
      // class with this id fails with ClassCastException rather than reaching the null check.
      AppCompatButton btnBankPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnBankPembayaran == null) {
        break missingId;
      }

      id = R.id.btn_jenis_pembayaran;
      AppCompatButton btnJenisPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (btnJenisPembayaran == null) {
        break missingId;
      }

      id = R.id.btn_jumlah_angsuran;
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

      // The four checkboxes are found independently; nothing here links their checked states,
      // which is left to the code that reads these fields.
      id = R.id.cb_syarat1;
      CheckBox cbSyarat1 = ViewBindings.findChildViewById(rootView, id);
      if (cbSyarat1 == null) {
        break missingId;
      }

      id = R.id.cb_syarat2;
      CheckBox cbSyarat2 = ViewBindings.findChildViewById(rootView, id);
      if (cbSyarat2 == null) {
        break missingId;
      }

      id = R.id.cb_syarat3;
      CheckBox cbSyarat3 = ViewBindings.findChildViewById(rootView, id);
      if (cbSyarat3 == null) {
        break missingId;
      }

      id = R.id.cb_syarat4;
      CheckBox cbSyarat4 = ViewBindings.findChildViewById(rootView, id);
      if (cbSyarat4 == null) {
        break missingId;
      }

      // The card lookups run in alphabetical field order, not in layout order, so which id gets
      // reported when several are missing depends on this sequence, not on where the cards sit on
      // screen.
      id = R.id.cvAlamatBaru;
      CardView cvAlamatBaru = ViewBindings.findChildViewById(rootView, id);
      if (cvAlamatBaru == null) {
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

      id = R.id.cvDataPemasangan;
      CardView cvDataPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPemasangan == null) {
        break missingId;
      }

      id = R.id.cvNominalDeposit;
      CardView cvNominalDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cvNominalDeposit == null) {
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

      id = R.id.cvSyarat;
      CardView cvSyarat = ViewBindings.findChildViewById(rootView, id);
      if (cvSyarat == null) {
        break missingId;
      }

      id = R.id.cvTandaTangan;
      CardView cvTandaTangan = ViewBindings.findChildViewById(rootView, id);
      if (cvTandaTangan == null) {
        break missingId;
      }

      id = R.id.cvUploadKtp;
      CardView cvUploadKtp = ViewBindings.findChildViewById(rootView, id);
      if (cvUploadKtp == null) {
        break missingId;
      }

      id = R.id.cvUploadLampiran;
      CardView cvUploadLampiran = ViewBindings.findChildViewById(rootView, id);
      if (cvUploadLampiran == null) {
        break missingId;
      }

      // The found view is assigned to DrawingView, so the element with this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      id = R.id.drawingSign;
      DrawingView drawingSign = ViewBindings.findChildViewById(rootView, id);
      if (drawingSign == null) {
        break missingId;
      }

      // fieldCatatan is an AppCompatEditText while the other field* lookups that follow are
      // TextInputEditText; the assigned types must match what the layout declares for each id.
      id = R.id.fieldCatatan;
      AppCompatEditText fieldCatatan = ViewBindings.findChildViewById(rootView, id);
      if (fieldCatatan == null) {
        break missingId;
      }

      id = R.id.fieldEmail;
      TextInputEditText fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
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

      id = R.id.ivClearSign;
      ImageView ivClearSign = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSign == null) {
        break missingId;
      }

      // Assigned to TextView; any TextView subclass under this id, such as a Button, also
      // satisfies the assignment.
      id = R.id.ivTambahFotoKtp;
      TextView ivTambahFotoKtp = ViewBindings.findChildViewById(rootView, id);
      if (ivTambahFotoKtp == null) {
        break missingId;
      }

      id = R.id.ivTambahLampiran;
      TextView ivTambahLampiran = ViewBindings.findChildViewById(rootView, id);
      if (ivTambahLampiran == null) {
        break missingId;
      }

      // Container views are looked up like the controls; a container being present does not imply
      // its children are, since each child is checked by its own id.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDataPelanggan;
      LinearLayout llDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llDataPelanggan == null) {
        break missingId;
      }

      // Some ids use underscores and others camelCase; each field name follows its id, so renaming
      // an id in the layout changes both the R.id constant used here and the field name.
      id = R.id.ll_pembayaran_pemasangan;
      LinearLayout llPembayaranPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (llPembayaranPemasangan == null) {
        break missingId;
      }

      id = R.id.ll_pilih_jumlah_angsuran;
      LinearLayout llPilihJumlahAngsuran = ViewBindings.findChildViewById(rootView, id);
      if (llPilihJumlahAngsuran == null) {
        break missingId;
      }

      id = R.id.pvFotoKtp;
      AppCompatImageView pvFotoKtp = ViewBindings.findChildViewById(rootView, id);
      if (pvFotoKtp == null) {
        break missingId;
      }

      id = R.id.rbPria;
      RadioButton rbPria = ViewBindings.findChildViewById(rootView, id);
      if (rbPria == null) {
        break missingId;
      }

      id = R.id.rbWanita;
      RadioButton rbWanita = ViewBindings.findChildViewById(rootView, id);
      if (rbWanita == null) {
        break missingId;
      }

      id = R.id.rgJenisKelamin;
      RadioGroup rgJenisKelamin = ViewBindings.findChildViewById(rootView, id);
      if (rgJenisKelamin == null) {
        break missingId;
      }

      id = R.id.rlPilihPaket;
      RelativeLayout rlPilihPaket = ViewBindings.findChildViewById(rootView, id);
      if (rlPilihPaket == null) {
        break missingId;
      }

      id = R.id.rvLampirans;
      RecyclerView rvLampirans = ViewBindings.findChildViewById(rootView, id);
      if (rvLampirans == null) {
        break missingId;
      }

      // Spinner lookups for the four spinner fields; each must resolve to MaterialBetterSpinner or
      // a subclass.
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

      // Custom widgets are required like plain views; a layout variant that leaves either out
      // makes bind throw at this point, naming that widget's id.
      id = R.id.widgetAlamatPelanggan;
      IsianAlamatPelangganWidget widgetAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlamatPelanggan == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means every required child was found and the
      // constructor can be called.
      id = R.id.widgetPaket;
      PaketWidget widgetPaket = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaket == null) {
        break missingId;
      }

      // The cast of rootView to NestedScrollView happens only after all lookups succeed, so a root
      // of another type is reported as a ClassCastException even though every child id was
      // present.
      return new ActivityPemasanganBinding((NestedScrollView) rootView, btnBankPembayaran,
          btnJenisPembayaran, btnJumlahAngsuran, btnKecamatan, btnKelurahan, btnKirim,
          btnPilihPaket, btnUbahPaket, btnUbahPelanggan, cbSyarat1, cbSyarat2, cbSyarat3, cbSyarat4,
          cvAlamatBaru, cvCatatan, cvDataPelanggan, cvDataPemasangan, cvNominalDeposit, cvPaketBaru,
          cvPembayaranPemasangan, cvSyarat, cvTandaTangan, cvUploadKtp, cvUploadLampiran,
          drawingSign, fieldCatatan, fieldEmail, fieldNama, fieldNik, fieldNoKk,
          fieldNominalDeposit, fieldNomorHp, fieldNomorTelepon, fieldPekerjaan, ivClearSign,
          ivTambahFotoKtp, ivTambahLampiran, llContent, llDataPelanggan, llPembayaranPemasangan,
          llPilihJumlahAngsuran, pvFotoKtp, rbPria, rbWanita, rgJenisKelamin, rlPilihPaket,
          rvLampirans, spinnerJenisbangunan, spinnerJeniskonektor, spinnerJenispasang,
          spinnerStatusBangunan, widgetAlamatPelanggan, widgetPaket);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // the full package:type/entry name for the message and would itself throw
    // Resources.NotFoundException if the id were unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal a missing required view; callers catching a specific
    // exception type to detect layout mismatches must catch this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
