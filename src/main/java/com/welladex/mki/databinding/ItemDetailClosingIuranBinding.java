/*
 * Holds typed references to the views of the item_detail_closing_iuran layout, whose root is a
 * LinearLayout with five required descendants. Both inflate overloads build the layout and pass
 * its root to bind. bind looks each view up once and either returns a complete holder or throws
 * before any holder is made, so every public field is non-null for the holder's whole life.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemDetailClosingIuranBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalTagihan;

  private ItemDetailClosingIuranBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdmin, @NonNull RelativeLayout rlContent,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalTagihan) {
    this.rootView = rootView;
    this.llAdmin = llAdmin;
    this.rlContent = rlContent;
    this.tvNama = tvNama;
    this.tvTotal = tvTotal;
    this.tvTotalTagihan = tvTotalTagihan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailClosingIuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailClosingIuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater apply the parent's layout params
    // when parent is non-null. The view is added afterwards only when asked, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_detail_closing_iuran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailClosingIuranBinding bind(@NonNull View rootView) {
    // id holds the last view looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_admin;
      // findChildViewById searches rootView's descendants rather than rootView itself, and yields
      // null when no view has the id.
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_nama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_tagihan;
      AppCompatTextView tvTotalTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTagihan == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, even after all five children were found.
      return new ItemDetailClosingIuranBinding((LinearLayout) rootView, llAdmin, rlContent, tvNama,
          tvTotal, tvTotalTagihan);
    }
    // Reached only through a break. For example, if tv_nama is absent, id still holds R.id.tv_nama
    // and the message ends with that id's full resource name. Views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
