/*
 * Binds the fragment_permintaan_masuk_perteknisi layout, a LinearLayout root holding a
 * RecyclerView and a text view. inflate creates the tree and passes its root to bind, which finds
 * both children by id and either builds the binding or throws a NullPointerException naming the
 * first id not found.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class FragmentPermintaanMasukPerteknisiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  private FragmentPermintaanMasukPerteknisiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView tvJenisPermintaan) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvJenisPermintaan = tvJenisPermintaan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermintaanMasukPerteknisiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermintaanMasukPerteknisiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the view is attached by addView below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permintaan_masuk_perteknisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermintaanMasukPerteknisiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If recycleView is missing, break leaves id at R.id.recycleView and tvJenisPermintaan is
    // never looked up.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvJenisPermintaan;
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after both lookups succeed.
      return new FragmentPermintaanMasukPerteknisiBinding((LinearLayout) rootView, recycleView,
          tvJenisPermintaan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
