/*
 * Holds typed references to the nine AppCompatTextView children of the item_cluster layout under
 * its LinearLayout root. Each inflate overload inflates the layout and hands the root to bind;
 * bind can also wrap a view that was inflated elsewhere. bind looks the children up one at a time
 * in a fixed order, stopping at the first one it cannot find and throwing with that id's name, so
 * a returned holder always has all nine views. The holder only exposes views; filling them with
 * text is left to the caller.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemClusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlamat;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvJumlahTiang;

  @NonNull
  public final AppCompatTextView tvKecamatan;

  @NonNull
  public final AppCompatTextView tvKelurahan;

  @NonNull
  public final AppCompatTextView tvKeterangan;

  @NonNull
  public final AppCompatTextView tvKontraktor;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNoCluster;

  /**
   * Private so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private ItemClusterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAlamat,
      @NonNull AppCompatTextView tvArea, @NonNull AppCompatTextView tvJumlahTiang,
      @NonNull AppCompatTextView tvKecamatan, @NonNull AppCompatTextView tvKelurahan,
      @NonNull AppCompatTextView tvKeterangan, @NonNull AppCompatTextView tvKontraktor,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNoCluster) {
    this.rootView = rootView;
    this.tvAlamat = tvAlamat;
    this.tvArea = tvArea;
    this.tvJumlahTiang = tvJumlahTiang;
    this.tvKecamatan = tvKecamatan;
    this.tvKelurahan = tvKelurahan;
    this.tvKeterangan = tvKeterangan;
    this.tvKontraktor = tvKontraktor;
    this.tvNama = tvNama;
    this.tvNoCluster = tvNoCluster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root, which bind expects; a true
    // attachToParent is honoured below by addView.
    View root = inflater.inflate(R.layout.item_cluster, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it on the view that failed; the
    // order is tvAlamat, tvArea, tvJumlahTiang, tvKecamatan, tvKelurahan, tvKeterangan,
    // tvKontraktor, tvNama, tvNoCluster.
    missingId: {
      id = R.id.tvAlamat;
      // findChildViewById searches the views below rootView, not rootView itself, so these views
      // may sit at any depth under the root.
      AppCompatTextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvArea;
      AppCompatTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvJumlahTiang;
      AppCompatTextView tvJumlahTiang = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTiang == null) {
        break missingId;
      }

      // For example, if tvAlamat, tvArea and tvJumlahTiang are found but tvKecamatan is not, the
      // break happens here and the message names tvKecamatan; the five later views are never
      // looked up, so other missing ones go unreported.
      id = R.id.tvKecamatan;
      AppCompatTextView tvKecamatan = ViewBindings.findChildViewById(rootView, id);
      if (tvKecamatan == null) {
        break missingId;
      }

      id = R.id.tvKelurahan;
      AppCompatTextView tvKelurahan = ViewBindings.findChildViewById(rootView, id);
      if (tvKelurahan == null) {
        break missingId;
      }

      id = R.id.tvKeterangan;
      AppCompatTextView tvKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeterangan == null) {
        break missingId;
      }

      id = R.id.tvKontraktor;
      AppCompatTextView tvKontraktor = ViewBindings.findChildViewById(rootView, id);
      if (tvKontraktor == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // Last lookup: passing it means all nine views exist and the holder can be built.
      id = R.id.tvNoCluster;
      AppCompatTextView tvNoCluster = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCluster == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemClusterBinding((LinearLayout) rootView, tvAlamat, tvArea, tvJumlahTiang,
          tvKecamatan, tvKelurahan, tvKeterangan, tvKontraktor, tvNama, tvNoCluster);
    }
    // Converts the failing numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
