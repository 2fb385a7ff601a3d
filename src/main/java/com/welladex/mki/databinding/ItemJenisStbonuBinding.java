/*
 * Binds the item_jenis_stbonu layout, a LinearLayout root with two AppCompatTextView children.
 * Both inflate overloads end in bind, which looks up tvKode then tvNama and returns the binding
 * only when both exist, otherwise throwing NullPointerException naming the first missing id.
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

public final class ItemJenisStbonuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvKode;

  @NonNull
  public final AppCompatTextView tvNama;

  private ItemJenisStbonuBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvKode,
      @NonNull AppCompatTextView tvNama) {
    this.rootView = rootView;
    this.tvKode = tvKode;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJenisStbonuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJenisStbonuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the returned view is the item root; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_jenis_stbonu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJenisStbonuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvKode;
      AppCompatTextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      // This binding's tvNama field comes from R.id.tvNama, while ItemLayananPremiumBinding's
      // field of the same name comes from R.id.tv_nama; the two ids are distinct constants.
      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after both
      // children were already found.
      return new ItemJenisStbonuBinding((LinearLayout) rootView, tvKode, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
