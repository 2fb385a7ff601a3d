/*
 * Wraps the views of the R.layout.widget_pelanggan layout, whose root is a LinearLayout, in one
 * object with a typed final field per child view. The inflate overloads inflate that layout,
 * optionally add it to a parent, and pass the root to bind. bind looks up each child by id and
 * builds an instance only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find. The constructor is private, so inflate and bind are the
 * only ways to get an instance, and getRoot hands back the root those methods were given.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PaketWidget;

public final class WidgetPelangganBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to LinearLayout. It is not looked up by id like the other
   * fields and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnExpand;

  @NonNull
  public final AppCompatButton btnRiwayatPembayaran;

  @NonNull
  public final AppCompatButton btnRiwayatPermintaan;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final LinearLayout llAlamat;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llLampiran;

  @NonNull
  public final LinearLayout llLayananPremium;

  @NonNull
  public final LinearLayout llNode;

  @NonNull
  public final LinearLayout llNomorHp;

  @NonNull
  public final LinearLayout llOdp;

  /**
   * This class only holds the reference; it sets no adapter or layout manager on this list or on
   * rvLayananPremium.
   */
  @NonNull
  public final RecyclerView rvLampiran;

  @NonNull
  public final RecyclerView rvLayananPremium;

  @NonNull
  public final AppCompatTextView tvAlamatPemasangan;

  @NonNull
  public final AppCompatTextView tvAlamatPenagihan;

  @NonNull
  public final AppCompatTextView tvBukaPetaPemasangan;

  @NonNull
  public final AppCompatTextView tvBukaPetaPenagihan;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvKolektorNama;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNode;

  @NonNull
  public final AppCompatTextView tvNomorHp;

  @NonNull
  public final AppCompatTextView tvNomorPelanggan;

  @NonNull
  public final AppCompatTextView tvOdp;

  @NonNull
  public final AppCompatTextView tvTanggalDaftar;

  @NonNull
  public final AppCompatTextView tvTotalBiayaLayananPremium;

  /**
   * A custom view type rather than a platform or AppCompat widget. The layout must declare this
   * exact class at R.id.widgetPaket, or assigning the lookup result in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final PaketWidget widgetPaket;

  /**
   * Takes the views in the same order as the field declarations and stores them as given. It does
   * no null checks of its own because bind only calls it after every lookup has returned non-null.
   */
  private WidgetPelangganBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnExpand,
      @NonNull AppCompatButton btnRiwayatPembayaran, @NonNull AppCompatButton btnRiwayatPermintaan,
      @NonNull AppCompatImageView ivCall, @NonNull LinearLayout llAlamat,
      @NonNull LinearLayout llDetail, @NonNull LinearLayout llLampiran,
      @NonNull LinearLayout llLayananPremium, @NonNull LinearLayout llNode,
      @NonNull LinearLayout llNomorHp, @NonNull LinearLayout llOdp,
      @NonNull RecyclerView rvLampiran, @NonNull RecyclerView rvLayananPremium,
      @NonNull AppCompatTextView tvAlamatPemasangan, @NonNull AppCompatTextView tvAlamatPenagihan,
      @NonNull AppCompatTextView tvBukaPetaPemasangan, @NonNull AppCompatTextView tvBukaPetaPenagihan,
      @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvKolektorNama, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvNode, @NonNull AppCompatTextView tvNomorHp,
      @NonNull AppCompatTextView tvNomorPelanggan, @NonNull AppCompatTextView tvOdp,
      @NonNull AppCompatTextView tvTanggalDaftar,
      @NonNull AppCompatTextView tvTotalBiayaLayananPremium, @NonNull PaketWidget widgetPaket) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.btnRiwayatPembayaran = btnRiwayatPembayaran;
    this.btnRiwayatPermintaan = btnRiwayatPermintaan;
    this.ivCall = ivCall;
    this.llAlamat = llAlamat;
    this.llDetail = llDetail;
    this.llLampiran = llLampiran;
    this.llLayananPremium = llLayananPremium;
    this.llNode = llNode;
    this.llNomorHp = llNomorHp;
    this.llOdp = llOdp;
    this.rvLampiran = rvLampiran;
    this.rvLayananPremium = rvLayananPremium;
    this.tvAlamatPemasangan = tvAlamatPemasangan;
    this.tvAlamatPenagihan = tvAlamatPenagihan;
    this.tvBukaPetaPemasangan = tvBukaPetaPemasangan;
    this.tvBukaPetaPenagihan = tvBukaPetaPenagihan;
    this.tvCardNumber = tvCardNumber;
    this.tvEmail = tvEmail;
    this.tvKolektorNama = tvKolektorNama;
    this.tvNama = tvNama;
    this.tvNode = tvNode;
    this.tvNomorHp = tvNomorHp;
    this.tvNomorPelanggan = tvNomorPelanggan;
    this.tvOdp = tvOdp;
    this.tvTanggalDaftar = tvTanggalDaftar;
    this.tvTotalBiayaLayananPremium = tvTotalBiayaLayananPremium;
    this.widgetPaket = widgetPaket;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static WidgetPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because the parent is then
   * dereferenced to add the view.
   */
  @NonNull
  public static WidgetPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters suited to it. Passing false
    // keeps the returned View as the layout root instead of the parent, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.widget_pelanggan, parent, false);
    if (attachToParent) {
      // The view is added here instead of through the inflater, so root still points at the
      // inflated layout, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout, or the cast before construction throws a
   * ClassCastException. It must also contain every id below among its descendants.
   */
  @NonNull
  public static WidgetPelangganBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break jumps past the return, so the code after this block runs only when some lookup
    // came back null. The id variable then still holds that lookup's id.
    missingId: {
      id = R.id.btnExpand;
      // The lookup searches rootView's descendants and returns null when the id is absent. The
      // generic result is cast to the declared local type on assignment. For example, if every
      // view up to tvCardNumber is found but tvEmail is missing, the break leaves id at
      // R.id.tvEmail, and the error names that id even if later views are also missing.
      AppCompatButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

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

      id = R.id.ivCall;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      // Ids in the layout mix snake_case and camelCase, but every field and local is camelCase.
      // For example, R.id.ll_alamat becomes llAlamat and R.id.tv_odp becomes tvOdp.
      id = R.id.ll_alamat;
      LinearLayout llAlamat = ViewBindings.findChildViewById(rootView, id);
      if (llAlamat == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_lampiran;
      LinearLayout llLampiran = ViewBindings.findChildViewById(rootView, id);
      if (llLampiran == null) {
        break missingId;
      }

      id = R.id.ll_layanan_premium;
      LinearLayout llLayananPremium = ViewBindings.findChildViewById(rootView, id);
      if (llLayananPremium == null) {
        break missingId;
      }

      id = R.id.ll_node;
      LinearLayout llNode = ViewBindings.findChildViewById(rootView, id);
      if (llNode == null) {
        break missingId;
      }

      id = R.id.ll_nomor_hp;
      LinearLayout llNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (llNomorHp == null) {
        break missingId;
      }

      id = R.id.ll_odp;
      LinearLayout llOdp = ViewBindings.findChildViewById(rootView, id);
      if (llOdp == null) {
        break missingId;
      }

      id = R.id.rv_lampiran;
      RecyclerView rvLampiran = ViewBindings.findChildViewById(rootView, id);
      if (rvLampiran == null) {
        break missingId;
      }

      id = R.id.rv_layanan_premium;
      RecyclerView rvLayananPremium = ViewBindings.findChildViewById(rootView, id);
      if (rvLayananPremium == null) {
        break missingId;
      }

      id = R.id.tvAlamatPemasangan;
      AppCompatTextView tvAlamatPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPemasangan == null) {
        break missingId;
      }

      id = R.id.tvAlamatPenagihan;
      AppCompatTextView tvAlamatPenagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPenagihan == null) {
        break missingId;
      }

      id = R.id.tvBukaPetaPemasangan;
      AppCompatTextView tvBukaPetaPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (tvBukaPetaPemasangan == null) {
        break missingId;
      }

      id = R.id.tvBukaPetaPenagihan;
      AppCompatTextView tvBukaPetaPenagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvBukaPetaPenagihan == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvKolektorNama;
      AppCompatTextView tvKolektorNama = ViewBindings.findChildViewById(rootView, id);
      if (tvKolektorNama == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNode;
      AppCompatTextView tvNode = ViewBindings.findChildViewById(rootView, id);
      if (tvNode == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      AppCompatTextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      id = R.id.tvNomorPelanggan;
      AppCompatTextView tvNomorPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorPelanggan == null) {
        break missingId;
      }

      id = R.id.tv_odp;
      AppCompatTextView tvOdp = ViewBindings.findChildViewById(rootView, id);
      if (tvOdp == null) {
        break missingId;
      }

      id = R.id.tvTanggalDaftar;
      AppCompatTextView tvTanggalDaftar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalDaftar == null) {
        break missingId;
      }

      id = R.id.tvTotalBiayaLayananPremium;
      AppCompatTextView tvTotalBiayaLayananPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBiayaLayananPremium == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 28 child views were found.
      id = R.id.widgetPaket;
      PaketWidget widgetPaket = ViewBindings.findChildViewById(rootView, id);
      if (widgetPaket == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root of the wrong type is
      // reported only once all lookups have passed.
      return new WidgetPelangganBinding((LinearLayout) rootView, btnExpand, btnRiwayatPembayaran,
          btnRiwayatPermintaan, ivCall, llAlamat, llDetail, llLampiran, llLayananPremium, llNode,
          llNomorHp, llOdp, rvLampiran, rvLayananPremium, tvAlamatPemasangan, tvAlamatPenagihan,
          tvBukaPetaPemasangan, tvBukaPetaPenagihan, tvCardNumber, tvEmail, tvKolektorNama, tvNama,
          tvNode, tvNomorHp, tvNomorPelanggan, tvOdp, tvTanggalDaftar, tvTotalBiayaLayananPremium,
          widgetPaket);
    }
    // Converts the numeric id back into its resource name, in the "package:type/entry" form, so
    // the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's NonNull return contract and stops a
    // partly populated binding from reaching callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
