/*
 * Wraps the inflated activity_pilih_lokasi layout, whose root is a RelativeLayout, and exposes its
 * save button, two image views, an info LinearLayout and three text views as typed final fields.
 * inflate inflates the layout and hands the root to bind. bind looks up every child by id and
 * throws before construction if any one is absent, so any instance returned holds no null view.
 * getRoot gives back the root so it can be shown or added to a parent.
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

public final class ActivityPilihLokasiBinding implements ViewBinding {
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
   * Private, so instances only come from bind, which has already checked each view for null.
   */
  private ActivityPilihLokasiBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPilihLokasiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPilihLokasiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout parameters. With true, LayoutInflater
    // would return parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_pilih_lokasi, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPilihLokasiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that was not
    // found, which leads to the error path below. When every lookup succeeds, the method returns
    // from inside the block.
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

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ActivityPilihLokasiBinding((RelativeLayout) rootView, btnSimpan, ivMyLocation,
          ivPinSearch, llInfo, tvInfoAlamat, tvInfoCoordinate, tvLokasi);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    // For example, if only tvLokasi is missing, the message ends in id/tvLokasi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
