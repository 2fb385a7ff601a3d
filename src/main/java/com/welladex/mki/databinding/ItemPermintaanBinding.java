/*
 * Holds typed references to the nine child views of the item_permintaan layout, so callers can
 * fill a row without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind can also be called directly on a tree that already exists. bind resolves every id
 * below the root and only then calls the private constructor. Every field is final, so one
 * instance stays tied to the single root it was built from.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_permintaan. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPermintaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvJenis;

  @NonNull
  public final AppCompatTextView tvKetuaNama;

  @NonNull
  public final AppCompatTextView tvNoPelanggan;

  @NonNull
  public final AppCompatTextView tvPelangganNama;

  @NonNull
  public final AppCompatTextView tvPelangganNode;

  @NonNull
  public final AppCompatTextView tvPengirimNama;

  @NonNull
  public final TextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvStatusTagihan;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private ItemPermintaanBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvJenis, @NonNull AppCompatTextView tvKetuaNama,
      @NonNull AppCompatTextView tvNoPelanggan, @NonNull AppCompatTextView tvPelangganNama,
      @NonNull AppCompatTextView tvPelangganNode, @NonNull AppCompatTextView tvPengirimNama,
      @NonNull TextView tvStatusPengerjaan, @NonNull AppCompatTextView tvStatusTagihan) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvJenis = tvJenis;
    this.tvKetuaNama = tvKetuaNama;
    this.tvNoPelanggan = tvNoPelanggan;
    this.tvPelangganNama = tvPelangganNama;
    this.tvPelangganNode = tvPelangganNode;
    this.tvPengirimNama = tvPengirimNama;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvStatusTagihan = tvStatusTagihan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params for the root.
    // Attaching happens by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_permintaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemPermintaanBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup failed and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches. The result type is inferred from this variable, so
      // a view of another class under this id causes a ClassCastException rather than a null.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvJenis;
      AppCompatTextView tvJenis = ViewBindings.findChildViewById(rootView, id);
      if (tvJenis == null) {
        break missingId;
      }

      id = R.id.tvKetuaNama;
      AppCompatTextView tvKetuaNama = ViewBindings.findChildViewById(rootView, id);
      if (tvKetuaNama == null) {
        break missingId;
      }

      id = R.id.tvNoPelanggan;
      AppCompatTextView tvNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPelanggan == null) {
        break missingId;
      }

      id = R.id.tvPelangganNama;
      AppCompatTextView tvPelangganNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganNama == null) {
        break missingId;
      }

      id = R.id.tvPelangganNode;
      AppCompatTextView tvPelangganNode = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganNode == null) {
        break missingId;
      }

      id = R.id.tvPengirimNama;
      AppCompatTextView tvPengirimNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPengirimNama == null) {
        break missingId;
      }

      id = R.id.tvStatusPengerjaan;
      TextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvStatusTagihan;
      AppCompatTextView tvStatusTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTagihan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemPermintaanBinding((LinearLayout) rootView, ivIcon, tvJenis, tvKetuaNama,
          tvNoPelanggan, tvPelangganNama, tvPelangganNode, tvPengirimNama, tvStatusPengerjaan,
          tvStatusTagihan);
    }
    // Lookups stop at the first null, so only one id is ever reported. If both tvKetuaNama and
    // tvStatusTagihan are absent, id holds R.id.tvKetuaNama, because it is checked third, and
    // getResourceName turns that into a name of the form package:id/tvKetuaNama for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
