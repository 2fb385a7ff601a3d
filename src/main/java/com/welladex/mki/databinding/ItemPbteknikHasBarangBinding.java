/*
 * Binds the item_pbteknik_has_barang row, whose root LinearLayout holds tvBarangNama,
 * tvJumlahDiambil and tvJumlahDiminta. inflate and bind form a single path: inflate creates the
 * row, and bind finds each child by ID before building the instance. A missing child ends bind
 * with a NullPointerException naming that ID, so the constructor never receives a null view.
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
 * Binds the views of R.layout.item_pbteknik_has_barang. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPbteknikHasBarangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBarangNama;

  @NonNull
  public final AppCompatTextView tvJumlahDiambil;

  @NonNull
  public final AppCompatTextView tvJumlahDiminta;

  private ItemPbteknikHasBarangBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBarangNama, @NonNull AppCompatTextView tvJumlahDiambil,
      @NonNull AppCompatTextView tvJumlahDiminta) {
    this.rootView = rootView;
    this.tvBarangNama = tvBarangNama;
    this.tvJumlahDiambil = tvJumlahDiambil;
    this.tvJumlahDiminta = tvJumlahDiminta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbteknikHasBarangBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach. The row is returned detached, and its root
    // layout_ attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPbteknikHasBarangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pbteknik_has_barang, parent, false);
    // addView is called on parent here, so attachToParent true with a null parent throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbteknikHasBarangBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after any break, it names the view that was not
    // found. For example, if only tvJumlahDiminta is absent, id equals R.id.tvJumlahDiminta when
    // control leaves the block.
    missingId: {
      id = R.id.tvBarangNama;
      TextView tvBarangNama = ViewBindings.findChildViewById(rootView, id);
      if (tvBarangNama == null) {
        break missingId;
      }

      id = R.id.tvJumlahDiambil;
      // The two count fields are AppCompatTextView, so a view of a narrower class under these IDs
      // throws ClassCastException here.
      AppCompatTextView tvJumlahDiambil = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahDiambil == null) {
        break missingId;
      }

      id = R.id.tvJumlahDiminta;
      AppCompatTextView tvJumlahDiminta = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahDiminta == null) {
        break missingId;
      }

      return new ItemPbteknikHasBarangBinding((LinearLayout) rootView, tvBarangNama,
          tvJumlahDiambil, tvJumlahDiminta);
    }
    // Converts the integer ID to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
