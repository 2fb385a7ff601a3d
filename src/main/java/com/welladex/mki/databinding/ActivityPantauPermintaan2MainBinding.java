/*
 * Binds the views of the activity_pantau_permintaan2_main layout to typed final fields, so an
 * activity can reach them without repeated lookups. A caller either inflates the layout through
 * one of the inflate methods, which always end in bind, or passes an already-inflated root
 * straight to bind. bind resolves each required child by id in a fixed order and builds an
 * instance only when all eleven are found. Otherwise it throws, naming the first id that was
 * absent. An instance keeps no state beyond these references, and getRoot hands back the
 * LinearLayout they were found under.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.CustomStoriesProgressView;

public final class ActivityPantauPermintaan2MainBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; it is typed LinearLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReloadPermintaanMasuk;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final LinearLayout llBulanTahun;

  @NonNull
  public final LinearLayout llKontenPermintaanMasuk;

  /**
   * Looked up like the platform widgets; if the layout holds this id under a different class, the
   * assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final CustomStoriesProgressView stories;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  @NonNull
  public final AppCompatTextView tvLihatDataPerTeknisi;

  @NonNull
  public final AppCompatTextView tvTeknisiNama;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself checks nothing.
   */
  private ActivityPantauPermintaan2MainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReloadPermintaanMasuk, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull LinearLayout llBulanTahun,
      @NonNull LinearLayout llKontenPermintaanMasuk, @NonNull CustomStoriesProgressView stories,
      @NonNull TextView tvLoading, @NonNull AppCompatTextView tvBulanTahun,
      @NonNull AppCompatTextView tvLihatDataPerTeknisi, @NonNull AppCompatTextView tvTeknisiNama,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnReloadPermintaanMasuk = btnReloadPermintaanMasuk;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llBulanTahun = llBulanTahun;
    this.llKontenPermintaanMasuk = llKontenPermintaanMasuk;
    this.stories = stories;
    this.tvLoading = tvLoading;
    this.tvBulanTahun = tvBulanTahun;
    this.tvLihatDataPerTeknisi = tvLihatDataPerTeknisi;
    this.tvTeknisiNama = tvTeknisiNama;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityPantauPermintaan2MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPantauPermintaan2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; parent serves only to build layout params for the root, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_pantau_permintaan2_main, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the exception comes after the
      // root is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree; rootView must be a LinearLayout, or the cast in the return throws
   * after every lookup has passed.
   */
  @NonNull
  public static ActivityPantauPermintaan2MainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.btnReloadPermintaanMasuk;
      AppCompatButton btnReloadPermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadPermintaanMasuk == null) {
        break missingId;
      }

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

      id = R.id.ll_bulan_tahun;
      LinearLayout llBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (llBulanTahun == null) {
        break missingId;
      }

      id = R.id.ll_konten_permintaan_masuk;
      LinearLayout llKontenPermintaanMasuk = ViewBindings.findChildViewById(rootView, id);
      if (llKontenPermintaanMasuk == null) {
        break missingId;
      }

      id = R.id.stories;
      CustomStoriesProgressView stories = ViewBindings.findChildViewById(rootView, id);
      if (stories == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tvLihatDataPerTeknisi;
      AppCompatTextView tvLihatDataPerTeknisi = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDataPerTeknisi == null) {
        break missingId;
      }

      id = R.id.tvTeknisiNama;
      AppCompatTextView tvTeknisiNama = ViewBindings.findChildViewById(rootView, id);
      if (tvTeknisiNama == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityPantauPermintaan2MainBinding((LinearLayout) rootView,
          btnReloadPermintaanMasuk, ivNext, ivPrevious, llBulanTahun, llKontenPermintaanMasuk,
          stories, tvLoading, tvBulanTahun, tvLihatDataPerTeknisi, tvTeknisiNama, viewPager);
    }
    // getResourceName returns the package:type/entry form, so an absent viewPager reports a name
    // ending in :id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
