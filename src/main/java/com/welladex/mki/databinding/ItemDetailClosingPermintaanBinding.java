/*
 * Binds the item_detail_closing_permintaan layout, a LinearLayout root with four text views, into
 * one immutable holder. The inflate overloads create the tree and route it through bind. bind
 * performs one lookup per view and either returns the filled holder or throws a
 * NullPointerException naming the first view it could not find.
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

public final class ItemDetailClosingPermintaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvJumlaTotal;

  @NonNull
  public final AppCompatTextView tvPelangganAlamat;

  @NonNull
  public final AppCompatTextView tvPelangganNama;

  @NonNull
  public final AppCompatTextView tvTanggalBayar;

  /**
   * Private, so instances come only from bind, which guarantees no argument is null.
   */
  private ItemDetailClosingPermintaanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvJumlaTotal, @NonNull AppCompatTextView tvPelangganAlamat,
      @NonNull AppCompatTextView tvPelangganNama, @NonNull AppCompatTextView tvTanggalBayar) {
    this.rootView = rootView;
    this.tvJumlaTotal = tvJumlaTotal;
    this.tvPelangganAlamat = tvPelangganAlamat;
    this.tvPelangganNama = tvPelangganNama;
    this.tvTanggalBayar = tvTanggalBayar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailClosingPermintaanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailClosingPermintaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout params for the root;
    // adding the view to that parent is decided separately below.
    View root = inflater.inflate(R.layout.item_detail_closing_permintaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailClosingPermintaanBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvJumlaTotal;
      // The search covers descendants at any depth, so a view nested inside an inner group is
      // still found; the root itself is never matched.
      AppCompatTextView tvJumlaTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlaTotal == null) {
        break missingId;
      }

      id = R.id.tvPelangganAlamat;
      AppCompatTextView tvPelangganAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganAlamat == null) {
        break missingId;
      }

      id = R.id.tvPelangganNama;
      AppCompatTextView tvPelangganNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPelangganNama == null) {
        break missingId;
      }

      // The last lookup; a break from here leaves id equal to R.id.tvTanggalBayar.
      id = R.id.tvTanggalBayar;
      AppCompatTextView tvTanggalBayar = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayar == null) {
        break missingId;
      }

      // Passing this point means all four lookups succeeded. The only remaining failure is a
      // ClassCastException if the root is not a LinearLayout.
      return new ItemDetailClosingPermintaanBinding((LinearLayout) rootView, tvJumlaTotal,
          tvPelangganAlamat, tvPelangganNama, tvTanggalBayar);
    }
    // Only reachable by a break from the labeled block, so id always names a view that was really
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
