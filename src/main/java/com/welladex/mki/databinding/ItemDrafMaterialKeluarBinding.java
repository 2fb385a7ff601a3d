/*
 * Collects the views of one item_draf_material_keluar row: a check box, the RelativeLayout around
 * it, and six text views under a RelativeLayout root. Inflation goes through inflate, which always
 * ends in bind. bind resolves the eight ids in declaration order, stopping at the first missing
 * one, so a returned holder always has every field set. Nothing is shared between instances; each
 * call builds a new holder around the given root.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemDrafMaterialKeluarBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, so a caller can add the row to a list or
   * container without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatCheckBox, so the view with id checkBox must be that class or a subclass
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Bound separately from checkBox; both ids are required even though one lies inside the other in
   * the layout.
   */
  @NonNull
  public final RelativeLayout rlCheckBox;

  @NonNull
  public final TextView tvBarangKuantitasStatus;

  @NonNull
  public final TextView tvBarangNama;

  @NonNull
  public final TextView tvInvoiceNumber;

  @NonNull
  public final TextView tvNamaPegawai;

  @NonNull
  public final TextView tvTanggalInput;

  @NonNull
  public final TextView tvTanggalKeluar;

  private ItemDrafMaterialKeluarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull RelativeLayout rlCheckBox,
      @NonNull TextView tvBarangKuantitasStatus, @NonNull TextView tvBarangNama,
      @NonNull TextView tvInvoiceNumber, @NonNull TextView tvNamaPegawai,
      @NonNull TextView tvTanggalInput, @NonNull TextView tvTanggalKeluar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rlCheckBox = rlCheckBox;
    this.tvBarangKuantitasStatus = tvBarangKuantitasStatus;
    this.tvBarangNama = tvBarangNama;
    this.tvInvoiceNumber = tvInvoiceNumber;
    this.tvNamaPegawai = tvNamaPegawai;
    this.tvTanggalInput = tvTanggalInput;
    this.tvTanggalKeluar = tvTanggalKeluar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrafMaterialKeluarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrafMaterialKeluarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the row itself. If the inflater attached it,
    // inflate would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_draf_material_keluar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrafMaterialKeluarBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The check box is looked up first. Because the search is recursive, it is found even when
      // it sits inside rlCheckBox.
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.rlCheckBox;
      RelativeLayout rlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckBox == null) {
        break missingId;
      }

      // Checked before the other text views. If it and tvTanggalKeluar are both absent, only
      // tvBarangKuantitasStatus appears in the exception.
      id = R.id.tvBarangKuantitasStatus;
      TextView tvBarangKuantitasStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangKuantitasStatus == null) {
        break missingId;
      }

      id = R.id.tvBarangNama;
      TextView tvBarangNama = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangNama == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumber;
      TextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.tvNamaPegawai;
      TextView tvNamaPegawai = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPegawai == null) {
        break missingId;
      }

      id = R.id.tvTanggalInput;
      TextView tvTanggalInput = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalInput == null) {
        break missingId;
      }

      // Last of the eight lookups; reaching the constructor below requires every earlier one to
      // have returned a view.
      id = R.id.tvTanggalKeluar;
      TextView tvTanggalKeluar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalKeluar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a missing child
      // is reported before a wrong root type.
      return new ItemDrafMaterialKeluarBinding((RelativeLayout) rootView, checkBox, rlCheckBox,
          tvBarangKuantitasStatus, tvBarangNama, tvInvoiceNumber, tvNamaPegawai, tvTanggalInput,
          tvTanggalKeluar);
    }
    // Converts the int in id into its resource name so the message identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
