/*
 * Binds the eight child views of the activity_target_semua_kolektor layout, whose root must be a
 * LinearLayout, to final typed fields, among them a RecyclerView. Both inflate methods build the
 * tree and hand it to bind, which is the only caller of the private constructor. bind looks the
 * views up in field order and throws a NullPointerException naming the first absent ID.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityTargetSemuaKolektorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final LinearLayout llSimple;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvLihatLengkap;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, so every instance comes from bind with all eight views already found and non-null.
   */
  private ActivityTargetSemuaKolektorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull LinearLayout llSimple, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvBulanTahun, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull AppCompatTextView tvLihatLengkap, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llSimple = llSimple;
    this.recycleView = recycleView;
    this.tvBulanTahun = tvBulanTahun;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvLihatLengkap = tvLihatLengkap;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetSemuaKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout parameters are not fitted to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetSemuaKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_target_semua_kolektor, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetSemuaKolektorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // A break from any check leaves this block and skips the return, so id then names the first
    // view not found.
    missingId: {
      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      // The ID ll_simple differs in spelling from the field llSimple. The lookup uses only the ID.
      id = R.id.ll_simple;
      LinearLayout llSimple = ViewBindings.findChildViewById(rootView, id);
      if (llSimple == null) {
        break missingId;
      }

      // Like every lookup here, the result is cast to the declared type. A view with this ID that
      // is not a RecyclerView would fail with ClassCastException.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tvLihatLengkap;
      AppCompatTextView tvLihatLengkap = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatLengkap == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded. The cast to LinearLayout assumes the layout
      // root has that class.
      return new ActivityTargetSemuaKolektorBinding((LinearLayout) rootView, ivNext, ivPrevious,
          llSimple, recycleView, tvBulanTahun, tvInfoPencarian, tvLihatLengkap, tvLoading);
    }
    // Converts the numeric ID to its resource name for the message. An ID these resources do not
    // hold makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
