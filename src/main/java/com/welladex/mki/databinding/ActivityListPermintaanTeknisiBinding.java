/*
 * Binds the activity_list_permintaan_teknisi layout, whose LinearLayout root holds a button, two
 * image views, two linear layouts, a CustomStoriesProgressView, four text views and a ViewPager.
 * bind resolves these eleven children by id in one fixed order and builds the binding only when
 * all are found. The first null lookup ends the search and becomes the error message. inflate
 * creates the tree and always passes it through bind, so an inflated binding holds no null fields.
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

public final class ActivityListPermintaanTeknisiBinding implements ViewBinding {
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
   * The lookup result is cast to CustomStoriesProgressView on assignment, so a view of another
   * class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final CustomStoriesProgressView stories;

  @NonNull
  public final AppCompatTextView tvBulanTahun;

  /**
   * Declared as a plain TextView while the other texts are AppCompatTextView, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvTeknisiNama;

  @NonNull
  public final ViewPager viewPager;

  private ActivityListPermintaanTeknisiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnReloadPermintaanMasuk, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull LinearLayout llBulanTahun,
      @NonNull LinearLayout llKontenPermintaanMasuk, @NonNull CustomStoriesProgressView stories,
      @NonNull AppCompatTextView tvBulanTahun, @NonNull TextView tvLoading,
      @NonNull AppCompatTextView tvStatusPengerjaan, @NonNull AppCompatTextView tvTeknisiNama,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnReloadPermintaanMasuk = btnReloadPermintaanMasuk;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llBulanTahun = llBulanTahun;
    this.llKontenPermintaanMasuk = llKontenPermintaanMasuk;
    this.stories = stories;
    this.tvBulanTahun = tvBulanTahun;
    this.tvLoading = tvLoading;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvTeknisiNama = tvTeknisiNama;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPermintaanTeknisiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPermintaanTeknisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the layout params here. The root is added to it below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_permintaan_teknisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPermintaanTeknisiBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in declaration order and stop at the first gap. If both ivNext and viewPager
      // are missing, the message names ivNext and viewPager is never searched.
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

      // The layout uses snake_case ids such as ll_bulan_tahun while the field drops the
      // underscores, so renaming the id in the layout means changing this constant.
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

      id = R.id.tvBulanTahun;
      AppCompatTextView tvBulanTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvBulanTahun == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvStatusPengerjaan;
      AppCompatTextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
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

      // Reached only after all eleven lookups succeed, so every field passed here is non-null.
      return new ActivityListPermintaanTeknisiBinding((LinearLayout) rootView,
          btnReloadPermintaanMasuk, ivNext, ivPrevious, llBulanTahun, llKontenPermintaanMasuk,
          stories, tvBulanTahun, tvLoading, tvStatusPengerjaan, tvTeknisiNama, viewPager);
    }
    // id still holds the value set just before the failing break, and getResourceName turns it
    // into a readable name. An id unknown to the resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
