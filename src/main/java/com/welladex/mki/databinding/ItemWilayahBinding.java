/*
 * Binds the item_wilayah layout: a LinearLayout root and three AppCompatTextView children, tvId,
 * tvJenisWilayah and tvNama. inflate creates the tree and hands its root to bind. bind finds all
 * three children before it builds the object, so every field is set once an instance exists.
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

public final class ItemWilayahBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvJenisWilayah;

  @NonNull
  public final AppCompatTextView tvNama;

  private ItemWilayahBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvJenisWilayah, @NonNull AppCompatTextView tvNama) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvJenisWilayah = tvJenisWilayah;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWilayahBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and has no parent to take layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWilayahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself only when asked. Attaching with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_wilayah, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWilayahBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // The checks run in the order tvId, tvJenisWilayah, tvNama, so if the first two are both
    // absent the message names tvId.
    missingId: {
      id = R.id.tvId;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvJenisWilayah;
      AppCompatTextView tvJenisWilayah = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisWilayah == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the layout root is of
      // another class.
      return new ItemWilayahBinding((LinearLayout) rootView, tvId, tvJenisWilayah, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
