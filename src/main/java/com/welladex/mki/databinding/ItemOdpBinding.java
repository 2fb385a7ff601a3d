/*
 * Gives typed access to the three TextViews of an item_odp row: tvAlamat, tvKode and tvNama, all
 * under a LinearLayout root. inflate creates the row and bind resolves the children in declaration
 * order. bind throws on the first child it cannot find, so a built instance always has every field
 * set.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_odp. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemOdpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlamat;

  @NonNull
  public final TextView tvKode;

  @NonNull
  public final TextView tvNama;

  private ItemOdpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlamat,
      @NonNull TextView tvKode, @NonNull TextView tvNama) {
    this.rootView = rootView;
    this.tvAlamat = tvAlamat;
    this.tvKode = tvKode;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOdpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied and the row comes back
    // detached. Use the three-argument form when the row's container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOdpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_odp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOdpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Reaching the return
    // means all three TextViews were found.
    missingId: {
      id = R.id.tvAlamat;
      TextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvKode;
      TextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new ItemOdpBinding((LinearLayout) rootView, tvAlamat, tvKode, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
