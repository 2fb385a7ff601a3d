/*
 * Binds the item_layanan_premium layout, whose root is a RelativeLayout, unlike the LinearLayout
 * roots of the other bindings here. Both inflate overloads pass the inflated root to bind, which
 * finds tv_biaya then tv_nama and returns the binding or throws NullPointerException naming the
 * first missing id.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemLayananPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvBiaya;

  @NonNull
  public final AppCompatTextView tvNama;

  private ItemLayananPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvBiaya, @NonNull AppCompatTextView tvNama) {
    this.rootView = rootView;
    this.tvBiaya = tvBiaya;
    this.tvNama = tvNama;
  }

  /**
   * Typed as RelativeLayout, so callers can use its layout-specific API without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayananPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayananPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_layanan_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayananPremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_biaya;
      AppCompatTextView tvBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaya == null) {
        break missingId;
      }

      // tv_nama here is a different constant from the R.id.tvNama used by ItemJenisStbonuBinding.
      id = R.id.tv_nama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemLayananPremiumBinding((RelativeLayout) rootView, tvBiaya, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
