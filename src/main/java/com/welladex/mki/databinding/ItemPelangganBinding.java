/*
 * Binds an item_pelanggan row: a root LinearLayout holding a nested LinearLayout, an ImageView and
 * eight text views. inflate creates the row and delegates to bind. bind looks up all ten children
 * in declaration order and builds the binding only when every one is present. On the first absent
 * ID it throws a NullPointerException carrying that ID's resource name, so the public fields are
 * never null on a returned binding.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_pelanggan. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPelangganBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root LinearLayout. It is held as a container, separate from the
   * tvTanggalPutus text view that is looked up by its own ID.
   */
  @NonNull
  public final LinearLayout llTanggalPutus;

  @NonNull
  public final ImageView photoRow;

  @NonNull
  public final AppCompatTextView tvAlamatPemasangan;

  @NonNull
  public final AppCompatTextView tvAlamatPenagihan;

  @NonNull
  public final AppCompatTextView tvInisial;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNomorPelanggan;

  @NonNull
  public final AppCompatTextView tvPaket;

  @NonNull
  public final AppCompatTextView tvTanggalDaftar;

  @NonNull
  public final AppCompatTextView tvTanggalPutus;

  /**
   * Eleven arguments in the same order as the fields. bind must pass them in this order, because
   * several share the AppCompatTextView type and a swap would not be caught by the compiler.
   */
  private ItemPelangganBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTanggalPutus,
      @NonNull ImageView photoRow, @NonNull AppCompatTextView tvAlamatPemasangan,
      @NonNull AppCompatTextView tvAlamatPenagihan, @NonNull AppCompatTextView tvInisial,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNomorPelanggan,
      @NonNull AppCompatTextView tvPaket, @NonNull AppCompatTextView tvTanggalDaftar,
      @NonNull AppCompatTextView tvTanggalPutus) {
    this.rootView = rootView;
    this.llTanggalPutus = llTanggalPutus;
    this.photoRow = photoRow;
    this.tvAlamatPemasangan = tvAlamatPemasangan;
    this.tvAlamatPenagihan = tvAlamatPenagihan;
    this.tvInisial = tvInisial;
    this.tvNama = tvNama;
    this.tvNomorPelanggan = tvNomorPelanggan;
    this.tvPaket = tvPaket;
    this.tvTanggalDaftar = tvTanggalDaftar;
    this.tvTanggalPutus = tvTanggalPutus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned row is unattached but carries layout parameters
    // generated from parent, when parent is non-null.
    View root = inflater.inflate(R.layout.item_pelanggan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelangganBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nested container is checked first. If it is missing, the error names llTanggalPutus
      // even when later views are missing as well.
      id = R.id.llTanggalPutus;
      LinearLayout llTanggalPutus = ViewBindings.findChildViewById(rootView, id);
      if (llTanggalPutus == null) {
        break missingId;
      }

      id = R.id.photoRow;
      // photoRow must be an ImageView or a subclass, or this assignment throws ClassCastException.
      ImageView photoRow = ViewBindings.findChildViewById(rootView, id);
      if (photoRow == null) {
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

      id = R.id.tvInisial;
      AppCompatTextView tvInisial = ViewBindings.findChildViewById(rootView, id);
      if (tvInisial == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorPelanggan;
      AppCompatTextView tvNomorPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorPelanggan == null) {
        break missingId;
      }

      id = R.id.tvPaket;
      AppCompatTextView tvPaket = ViewBindings.findChildViewById(rootView, id);
      if (tvPaket == null) {
        break missingId;
      }

      id = R.id.tvTanggalDaftar;
      AppCompatTextView tvTanggalDaftar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalDaftar == null) {
        break missingId;
      }

      id = R.id.tvTanggalPutus;
      // tvTanggalPutus is the last lookup. Reaching the return below means all ten children were
      // found.
      AppCompatTextView tvTanggalPutus = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPutus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a wrong root type fails after the
      // children are resolved.
      return new ItemPelangganBinding((LinearLayout) rootView, llTanggalPutus, photoRow,
          tvAlamatPemasangan, tvAlamatPenagihan, tvInisial, tvNama, tvNomorPelanggan, tvPaket,
          tvTanggalDaftar, tvTanggalPutus);
    }
    // For example, if tvInisial is the first absent view, id equals R.id.tvInisial and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
