/*
 * Holds typed references to the four text views of the item_barang_master layout under its
 * LinearLayout root. Both inflate overloads end in bind, and bind can also be called on a view
 * that was already inflated. bind looks up the children one by one in a fixed order and either
 * returns a complete holder or throws, so a returned holder never has a null field.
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

public final class ItemBarangMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvKategori;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final AppCompatTextView tvSatuan;

  private ItemBarangMasterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvKategori, @NonNull AppCompatTextView tvNama,
      @NonNull TextView tvQuantity, @NonNull AppCompatTextView tvSatuan) {
    this.rootView = rootView;
    this.tvKategori = tvKategori;
    this.tvNama = tvNama;
    this.tvQuantity = tvQuantity;
    this.tvSatuan = tvSatuan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarangMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBarangMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so inflate returns the layout root itself; when the caller asks to
    // attach, the root is added by the addView call below instead.
    View root = inflater.inflate(R.layout.item_barang_master, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarangMasterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so a failed lookup exits the block with id naming
    // that view; lookups stop at the first miss, so if both tvNama and tvSatuan are missing, only
    // tvNama is reported.
    missingId: {
      id = R.id.tvKategori;
      AppCompatTextView tvKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvKategori == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvSatuan;
      AppCompatTextView tvSatuan = ViewBindings.findChildViewById(rootView, id);
      if (tvSatuan == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException.
      return new ItemBarangMasterBinding((LinearLayout) rootView, tvKategori, tvNama, tvQuantity,
          tvSatuan);
    }
    // The id is turned back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
