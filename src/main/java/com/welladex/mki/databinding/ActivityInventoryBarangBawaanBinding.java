/*
 * Binds the activity_inventory_barang_bawaan layout, whose root is a LinearLayout, to a header
 * LinearLayout, a RecyclerView and a TextView. inflate loads it detached and calls bind. bind
 * looks up the three ids in order and throws, naming the first absent one. Otherwise all three
 * fields are non-null.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityInventoryBarangBawaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInowHeader;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvInfo;

  private ActivityInventoryBarangBawaanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInowHeader, @NonNull RecyclerView recycleView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.llInowHeader = llInowHeader;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBarangBawaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBarangBawaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps bind's argument the layout root. When attachment is asked for, it
    // happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory_barang_bawaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBarangBawaanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_inow_header;
      LinearLayout llInowHeader = ViewBindings.findChildViewById(rootView, id);
      if (llInowHeader == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Last check: if only tvInfo is absent, the first two lookups pass and the exception names
      // tvInfo's resource entry.
      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Needs a LinearLayout root. A root of any other class throws ClassCastException here.
      return new ActivityInventoryBarangBawaanBinding((LinearLayout) rootView, llInowHeader,
          recycleView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
