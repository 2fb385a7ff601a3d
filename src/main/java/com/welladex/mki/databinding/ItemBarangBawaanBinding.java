/*
 * Binds the R.layout.item_barang_bawaan layout to four typed fields: an image view, a nested
 * RecyclerView and two text views under a LinearLayout root. The inflate overloads create the tree
 * and forward it to bind. bind looks up each id in a fixed order and throws naming the first one
 * that is absent. The binding only references the views; filling the nested RecyclerView is left
 * to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemBarangBawaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final RecyclerView rvBarang;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTanggal;

  private ItemBarangBawaanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView rvBarang, @NonNull TextView tvInfo,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.rvBarang = rvBarang;
    this.tvInfo = tvInfo;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarangBawaanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to anything and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarangBawaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means bind always sees this layout's root even when a parent is given. If
    // attachToParent is true, that parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_barang_bawaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarangBawaanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still set, so the throw can name exactly that id.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rv_barang;
      RecyclerView rvBarang = ViewBindings.findChildViewById(rootView, id);
      if (rvBarang == null) {
        break missingId;
      }

      // This lookup uses R.id.tvInfo, spelled differently from the tv_info id that other layouts
      // use for a field of the same name.
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all four lookups have
      // succeeded.
      return new ItemBarangBawaanBinding((LinearLayout) rootView, ivExpand, rvBarang, tvInfo,
          tvTanggal);
    }
    // If both ivExpand and tv_tanggal were missing, the first lookup fails first, so the name
    // resolved here is the one for ivExpand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
