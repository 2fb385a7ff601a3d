/*
 * Binds the activity_new_pilih_lokasi layout, exposing a save button, two image views, an info
 * container and three text views under a RelativeLayout root. The inflate overloads inflate the
 * layout and call bind. bind checks seven ids in a fixed order and either builds the binding or
 * throws naming the first one missing. The object only stores these references and sets no
 * listeners or text.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityNewPilihLokasiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final AppCompatImageView ivMyLocation;

  @NonNull
  public final AppCompatImageView ivPinSearch;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvInfoAlamat;

  @NonNull
  public final AppCompatTextView tvInfoCoordinate;

  @NonNull
  public final AppCompatTextView tvLokasi;

  /**
   * ivMyLocation and ivPinSearch share a type, as do the three text views, so only the argument
   * order in the call from bind keeps each view in its own field; a swap would compile without
   * error.
   */
  private ActivityNewPilihLokasiBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSimpan, @NonNull AppCompatImageView ivMyLocation,
      @NonNull AppCompatImageView ivPinSearch, @NonNull LinearLayout llInfo,
      @NonNull AppCompatTextView tvInfoAlamat, @NonNull AppCompatTextView tvInfoCoordinate,
      @NonNull AppCompatTextView tvLokasi) {
    this.rootView = rootView;
    this.btnSimpan = btnSimpan;
    this.ivMyLocation = ivMyLocation;
    this.ivPinSearch = ivPinSearch;
    this.llInfo = llInfo;
    this.tvInfoAlamat = tvInfoAlamat;
    this.tvInfoCoordinate = tvInfoCoordinate;
    this.tvLokasi = tvLokasi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPilihLokasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPilihLokasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_pilih_lokasi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPilihLokasiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Search order is btnSimpan, ivMyLocation, ivPinSearch, llInfo, tvInfoAlamat,
    // tvInfoCoordinate, tvLokasi. For example, with llInfo absent, the fourth check breaks out
    // holding R.id.llInfo and the three text views are never searched.
    missingId: {
      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      AppCompatImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.ivPinSearch;
      AppCompatImageView ivPinSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivPinSearch == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoAlamat;
      AppCompatTextView tvInfoAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAlamat == null) {
        break missingId;
      }

      id = R.id.tvInfoCoordinate;
      AppCompatTextView tvInfoCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoCoordinate == null) {
        break missingId;
      }

      id = R.id.tvLokasi;
      AppCompatTextView tvLokasi = ViewBindings.findChildViewById(rootView, id);
      if (tvLokasi == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must still be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityNewPilihLokasiBinding((RelativeLayout) rootView, btnSimpan, ivMyLocation,
          ivPinSearch, llInfo, tvInfoAlamat, tvInfoCoordinate, tvLokasi);
    }
    // Converts the failing numeric id to its resource name so the exception message shows the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
