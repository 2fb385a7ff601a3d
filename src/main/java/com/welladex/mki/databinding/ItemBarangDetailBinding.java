/*
 * Binds the R.layout.item_barang_detail layout, a LinearLayout root, to eight typed fields: one
 * check box and seven text views. Both inflate overloads produce the tree and delegate to bind.
 * bind resolves the ids one after another and returns the binding only after all eight are found.
 * On the first id it cannot find, it throws a NullPointerException carrying that id's resource
 * name.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemBarangDetailBinding implements ViewBinding {
  /**
   * The root of the bound tree; getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView tvJumlahDibawa;

  @NonNull
  public final AppCompatTextView tvJumlahSisa;

  @NonNull
  public final AppCompatTextView tvJumlahTerambil;

  @NonNull
  public final AppCompatTextView tvJumlahTerpakai;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvSatuan;

  @NonNull
  public final AppCompatTextView tvStatusBarang;

  /**
   * Private, so every instance comes from bind after all eight views have been found non-null.
   */
  private ItemBarangDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView tvJumlahDibawa,
      @NonNull AppCompatTextView tvJumlahSisa, @NonNull AppCompatTextView tvJumlahTerambil,
      @NonNull AppCompatTextView tvJumlahTerpakai, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvSatuan, @NonNull AppCompatTextView tvStatusBarang) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvJumlahDibawa = tvJumlahDibawa;
    this.tvJumlahSisa = tvJumlahSisa;
    this.tvJumlahTerambil = tvJumlahTerambil;
    this.tvJumlahTerpakai = tvJumlahTerpakai;
    this.tvNama = tvNama;
    this.tvSatuan = tvSatuan;
    this.tvStatusBarang = tvStatusBarang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no parent layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which the cast in bind
    // expects. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_barang_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, because it is used here unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarangDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Leaving this block early means the throw below runs with id set to the lookup that came back
    // null.
    missingId: {
      // The lookup order decides which id is reported. With both tvJumlahSisa and tvSatuan
      // missing, tvJumlahSisa is checked first, so its id appears in the message.
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tvJumlahDibawa;
      AppCompatTextView tvJumlahDibawa = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahDibawa == null) {
        break missingId;
      }

      id = R.id.tvJumlahSisa;
      AppCompatTextView tvJumlahSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahSisa == null) {
        break missingId;
      }

      id = R.id.tvJumlahTerambil;
      AppCompatTextView tvJumlahTerambil = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTerambil == null) {
        break missingId;
      }

      id = R.id.tvJumlahTerpakai;
      AppCompatTextView tvJumlahTerpakai = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTerpakai == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvSatuan;
      AppCompatTextView tvSatuan = ViewBindings.findChildViewById(rootView, id);
      if (tvSatuan == null) {
        break missingId;
      }

      id = R.id.tvStatusBarang;
      AppCompatTextView tvStatusBarang = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBarang == null) {
        break missingId;
      }

      // This requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemBarangDetailBinding((LinearLayout) rootView, checkBox, tvJumlahDibawa,
          tvJumlahSisa, tvJumlahTerambil, tvJumlahTerpakai, tvNama, tvSatuan, tvStatusBarang);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message shows
    // which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
