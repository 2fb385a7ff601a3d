/*
 * Binds an item_paket row, whose root LinearLayout holds seven text views, to typed public fields.
 * The path is the same as in the other bindings here: inflate creates the view tree, and bind
 * looks up all seven IDs one after another. bind builds the instance only once every lookup has
 * returned a view. Because the fields are final and set only in the private constructor, a binding
 * stays tied to the single row it was created for.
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
 * Binds the views of R.layout.item_paket. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPaketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBiayaPemasangan;

  @NonNull
  public final AppCompatTextView tvBiayaPerbulan;

  @NonNull
  public final TextView tvKeterangan;

  @NonNull
  public final AppCompatTextView tvLayananInternet;

  @NonNull
  public final AppCompatTextView tvLayananTv;

  @NonNull
  public final AppCompatTextView tvNamaPaket;

  @NonNull
  public final AppCompatTextView tvTotalPenggunaAktif;

  /**
   * Stores references only. The views' text and visibility are left as the layout defines them
   * until a caller sets them.
   */
  private ItemPaketBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBiayaPemasangan, @NonNull AppCompatTextView tvBiayaPerbulan,
      @NonNull TextView tvKeterangan, @NonNull AppCompatTextView tvLayananInternet,
      @NonNull AppCompatTextView tvLayananTv, @NonNull AppCompatTextView tvNamaPaket,
      @NonNull AppCompatTextView tvTotalPenggunaAktif) {
    this.rootView = rootView;
    this.tvBiayaPemasangan = tvBiayaPemasangan;
    this.tvBiayaPerbulan = tvBiayaPerbulan;
    this.tvKeterangan = tvKeterangan;
    this.tvLayananInternet = tvLayananInternet;
    this.tvLayananTv = tvLayananTv;
    this.tvNamaPaket = tvNamaPaket;
    this.tvTotalPenggunaAktif = tvTotalPenggunaAktif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the row is added at the end of parent's children and the same row
    // is then bound and returned.
    View root = inflater.inflate(R.layout.item_paket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, from tvBiayaPemasangan through tvTotalPenggunaAktif, and stop
      // at the first miss. When two views are missing, only the earlier one is reported.
      id = R.id.tvBiayaPemasangan;
      AppCompatTextView tvBiayaPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPemasangan == null) {
        break missingId;
      }

      id = R.id.tvBiayaPerbulan;
      AppCompatTextView tvBiayaPerbulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPerbulan == null) {
        break missingId;
      }

      id = R.id.tvKeterangan;
      // tvKeterangan is declared as a plain TextView while the other six are AppCompatTextView. A
      // view of either class satisfies this lookup, because AppCompatTextView extends TextView.
      TextView tvKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeterangan == null) {
        break missingId;
      }

      id = R.id.tvLayananInternet;
      AppCompatTextView tvLayananInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvLayananInternet == null) {
        break missingId;
      }

      id = R.id.tvLayananTv;
      AppCompatTextView tvLayananTv = ViewBindings.findChildViewById(rootView, id);
      if (tvLayananTv == null) {
        break missingId;
      }

      id = R.id.tvNamaPaket;
      AppCompatTextView tvNamaPaket = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaPaket == null) {
        break missingId;
      }

      id = R.id.tvTotalPenggunaAktif;
      AppCompatTextView tvTotalPenggunaAktif = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPenggunaAktif == null) {
        break missingId;
      }

      return new ItemPaketBinding((LinearLayout) rootView, tvBiayaPemasangan, tvBiayaPerbulan,
          tvKeterangan, tvLayananInternet, tvLayananTv, tvNamaPaket, tvTotalPenggunaAktif);
    }
    // getResourceName returns the full name in package:type/entry form. The message therefore
    // shows which layout ID was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
