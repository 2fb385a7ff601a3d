/*
 * Binds the widget_isian_alamat_pelanggan layout, whose root is a LinearLayout, to fifteen typed
 * child fields: two text input fields, two images, four LinearLayouts, a radio group, two radio
 * buttons and four text views. Either inflate overload leads into bind, which resolves the
 * children in a fixed order and then hands them all to the private constructor. If a lookup fails,
 * bind throws instead, naming the first missing ID. Because the constructor is reached only after
 * every lookup succeeds, each public field of an instance is non-null and refers to a view under
 * the root.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;

public final class WidgetIsianAlamatPelangganBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText fieldAlamatPemasangan;

  @NonNull
  public final TextInputEditText fieldAlamatPenagihan;

  /**
   * This field and ivAlamatPenagihanMap have different declared types, AppCompatImageView and
   * ImageView, and the views with those IDs must match them or bind fails when it assigns them.
   */
  @NonNull
  public final AppCompatImageView ivAlamatPemasanganMap;

  @NonNull
  public final ImageView ivAlamatPenagihanMap;

  /**
   * Field names drop the underscores of their XML IDs; bind fills this one from
   * R.id.ll_opsi_alamat_sama.
   */
  @NonNull
  public final LinearLayout llOpsiAlamatSama;

  @NonNull
  public final LinearLayout llOpsiAlamatSamaInfo;

  @NonNull
  public final LinearLayout llPemasanganAlamatpemasangan;

  @NonNull
  public final LinearLayout llPemasanganAlamatpenagihan;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rgYesNo;

  @NonNull
  public final TextView tvPemasanganLat;

  @NonNull
  public final TextView tvPemasanganLong;

  @NonNull
  public final TextView tvPenagihanLat;

  @NonNull
  public final TextView tvPenagihanLong;

  /**
   * Only bind calls this, with views it has already checked for null; the constructor just stores
   * the references it is given.
   */
  private WidgetIsianAlamatPelangganBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText fieldAlamatPemasangan,
      @NonNull TextInputEditText fieldAlamatPenagihan,
      @NonNull AppCompatImageView ivAlamatPemasanganMap, @NonNull ImageView ivAlamatPenagihanMap,
      @NonNull LinearLayout llOpsiAlamatSama, @NonNull LinearLayout llOpsiAlamatSamaInfo,
      @NonNull LinearLayout llPemasanganAlamatpemasangan,
      @NonNull LinearLayout llPemasanganAlamatpenagihan, @NonNull RadioButton rbNo,
      @NonNull RadioButton rbYes, @NonNull RadioGroup rgYesNo,
      @NonNull TextView tvPemasanganLat, @NonNull TextView tvPemasanganLong,
      @NonNull TextView tvPenagihanLat, @NonNull TextView tvPenagihanLong) {
    this.rootView = rootView;
    this.fieldAlamatPemasangan = fieldAlamatPemasangan;
    this.fieldAlamatPenagihan = fieldAlamatPenagihan;
    this.ivAlamatPemasanganMap = ivAlamatPemasanganMap;
    this.ivAlamatPenagihanMap = ivAlamatPenagihanMap;
    this.llOpsiAlamatSama = llOpsiAlamatSama;
    this.llOpsiAlamatSamaInfo = llOpsiAlamatSamaInfo;
    this.llPemasanganAlamatpemasangan = llPemasanganAlamatpemasangan;
    this.llPemasanganAlamatpenagihan = llPemasanganAlamatpenagihan;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rgYesNo = rgYesNo;
    this.tvPemasanganLat = tvPemasanganLat;
    this.tvPemasanganLong = tvPemasanganLong;
    this.tvPenagihanLat = tvPenagihanLat;
    this.tvPenagihanLong = tvPenagihanLong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIsianAlamatPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIsianAlamatPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; bind would otherwise
    // receive parent and search the wrong tree.
    View root = inflater.inflate(R.layout.widget_isian_alamat_pelanggan, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIsianAlamatPelangganBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block early, skipping the return, so execution falls to the error path
    // with id set to the ID whose lookup returned null.
    missingId: {
      id = R.id.fieldAlamatPemasangan;
      TextInputEditText fieldAlamatPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (fieldAlamatPemasangan == null) {
        break missingId;
      }

      id = R.id.fieldAlamatPenagihan;
      TextInputEditText fieldAlamatPenagihan = ViewBindings.findChildViewById(rootView, id);
      if (fieldAlamatPenagihan == null) {
        break missingId;
      }

      id = R.id.ivAlamatPemasanganMap;
      // The lookup's return type is inferred from this variable, so a view of an incompatible
      // class under this ID raises ClassCastException here rather than yielding null.
      AppCompatImageView ivAlamatPemasanganMap = ViewBindings.findChildViewById(rootView, id);
      if (ivAlamatPemasanganMap == null) {
        break missingId;
      }

      id = R.id.ivAlamatPenagihanMap;
      ImageView ivAlamatPenagihanMap = ViewBindings.findChildViewById(rootView, id);
      if (ivAlamatPenagihanMap == null) {
        break missingId;
      }

      id = R.id.ll_opsi_alamat_sama;
      LinearLayout llOpsiAlamatSama = ViewBindings.findChildViewById(rootView, id);
      if (llOpsiAlamatSama == null) {
        break missingId;
      }

      id = R.id.ll_opsi_alamat_sama_info;
      LinearLayout llOpsiAlamatSamaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOpsiAlamatSamaInfo == null) {
        break missingId;
      }

      id = R.id.ll_pemasangan_alamatpemasangan;
      LinearLayout llPemasanganAlamatpemasangan = ViewBindings.findChildViewById(rootView, id);
      if (llPemasanganAlamatpemasangan == null) {
        break missingId;
      }

      id = R.id.ll_pemasangan_alamatpenagihan;
      LinearLayout llPemasanganAlamatpenagihan = ViewBindings.findChildViewById(rootView, id);
      if (llPemasanganAlamatpenagihan == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing only the earliest is
      // reported; if both rbNo and rgYesNo are absent, the message names rbNo's ID.
      id = R.id.rgYesNo;
      RadioGroup rgYesNo = ViewBindings.findChildViewById(rootView, id);
      if (rgYesNo == null) {
        break missingId;
      }

      id = R.id.tvPemasanganLat;
      TextView tvPemasanganLat = ViewBindings.findChildViewById(rootView, id);
      if (tvPemasanganLat == null) {
        break missingId;
      }

      id = R.id.tvPemasanganLong;
      TextView tvPemasanganLong = ViewBindings.findChildViewById(rootView, id);
      if (tvPemasanganLong == null) {
        break missingId;
      }

      id = R.id.tvPenagihanLat;
      TextView tvPenagihanLat = ViewBindings.findChildViewById(rootView, id);
      if (tvPenagihanLat == null) {
        break missingId;
      }

      id = R.id.tvPenagihanLong;
      TextView tvPenagihanLong = ViewBindings.findChildViewById(rootView, id);
      if (tvPenagihanLong == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new WidgetIsianAlamatPelangganBinding((LinearLayout) rootView, fieldAlamatPemasangan,
          fieldAlamatPenagihan, ivAlamatPemasanganMap, ivAlamatPenagihanMap, llOpsiAlamatSama,
          llOpsiAlamatSamaInfo, llPemasanganAlamatpemasangan, llPemasanganAlamatpenagihan, rbNo,
          rbYes, rgYesNo, tvPemasanganLat, tvPemasanganLong, tvPenagihanLat, tvPenagihanLong);
    }
    // getResourceName turns the numeric ID into a readable package-qualified name of the form
    // package:id/name, so a missing tvPenagihanLong is reported by its name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
