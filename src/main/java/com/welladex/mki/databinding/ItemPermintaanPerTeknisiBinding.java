/*
 * Binds the seven text views of the item_permintaan_per_teknisi layout to final fields. Both
 * inflate overloads end in bind. bind looks each id up below the root, aborts on the first one
 * that is absent, and otherwise passes every found view to the private constructor. A binding
 * refers to one root for its whole life, and callers reach the tree only through getRoot and the
 * public fields.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_permintaan_per_teknisi. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPermintaanPerTeknisiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNama;

  /**
   * Declared as plain TextView, so the lookup in bind accepts any TextView subclass under this id.
   * tvTotalBerhasil and the two setor fields are declared the same way.
   */
  @NonNull
  public final TextView tvNominal;

  @NonNull
  public final AppCompatTextView tvTotalBelumDikerjakan;

  @NonNull
  public final TextView tvTotalBerhasil;

  @NonNull
  public final TextView tvTotalNominalBelumSetor;

  @NonNull
  public final TextView tvTotalNominalSudahSetor;

  @NonNull
  public final AppCompatTextView tvTotalPermintaanMasuk;

  /**
   * Not reachable except through bind, so every instance comes from a root in which all seven ids
   * were found.
   */
  private ItemPermintaanPerTeknisiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNama, @NonNull TextView tvNominal,
      @NonNull AppCompatTextView tvTotalBelumDikerjakan, @NonNull TextView tvTotalBerhasil,
      @NonNull TextView tvTotalNominalBelumSetor, @NonNull TextView tvTotalNominalSudahSetor,
      @NonNull AppCompatTextView tvTotalPermintaanMasuk) {
    this.rootView = rootView;
    this.tvNama = tvNama;
    this.tvNominal = tvNominal;
    this.tvTotalBelumDikerjakan = tvTotalBelumDikerjakan;
    this.tvTotalBerhasil = tvTotalBerhasil;
    this.tvTotalNominalBelumSetor = tvTotalNominalBelumSetor;
    this.tvTotalNominalSudahSetor = tvTotalNominalSudahSetor;
    this.tvTotalPermintaanMasuk = tvTotalPermintaanMasuk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermintaanPerTeknisiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermintaanPerTeknisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params because attachToRoot is false.
    // Adding to the parent is done explicitly when attachToParent is true, so a null parent must
    // be paired with false.
    View root = inflater.inflate(R.layout.item_permintaan_per_teknisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermintaanPerTeknisiBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives the break and can be turned into a
    // resource name for the error.
    int id;
    missingId: {
      id = R.id.tvNama;
      // Searches below the root, not the root itself. A null result for any id ends the block at
      // once, so later ids in the list are not looked up.
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      TextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tvTotalBelumDikerjakan;
      AppCompatTextView tvTotalBelumDikerjakan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBelumDikerjakan == null) {
        break missingId;
      }

      id = R.id.tvTotalBerhasil;
      TextView tvTotalBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBerhasil == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBelumSetor;
      TextView tvTotalNominalBelumSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBelumSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSudahSetor;
      TextView tvTotalNominalSudahSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSudahSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalPermintaanMasuk;
      AppCompatTextView tvTotalPermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPermintaanMasuk == null) {
        break missingId;
      }

      // Only reached after seven successful lookups. A root that is not a LinearLayout makes this
      // cast throw.
      return new ItemPermintaanPerTeknisiBinding((LinearLayout) rootView, tvNama, tvNominal,
          tvTotalBelumDikerjakan, tvTotalBerhasil, tvTotalNominalBelumSetor,
          tvTotalNominalSudahSetor, tvTotalPermintaanMasuk);
    }
    // Example: if tvNama and tvNominal are found but tvTotalBelumDikerjakan is not, the third
    // check breaks with id equal to R.id.tvTotalBelumDikerjakan. The message then names that id in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
