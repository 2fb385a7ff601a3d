/*
 * Binds the activity_pelanggan_saya layout to typed fields for its 12 required views, among them a
 * search field and buttons, a floating action button, a RecyclerView and two RelativeLayout
 * containers. The inflate methods create the view tree and pass it to bind, which resolves each
 * view by id. bind returns a binding only when every view is present and throws otherwise, so the
 * fields of any instance are never null.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPelangganSayaBinding implements ViewBinding {
  /**
   * Private root, returned as RelativeLayout by getRoot so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCari;

  @NonNull
  public final AppCompatButton btnLihatPelangganBelumTertitik;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FloatingActionButton fabToggle;

  @NonNull
  public final AppCompatImageView ivMyLocation;

  @NonNull
  public final LinearLayout llPencarian;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * rlList and rlMap are each required and bound as RelativeLayout; a missing id, or a view of
   * another type, makes bind fail.
   */
  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoMeta;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  /**
   * Only bind calls this, and only after every argument has passed its null check.
   */
  private ActivityPelangganSayaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCari, @NonNull AppCompatButton btnLihatPelangganBelumTertitik,
      @NonNull AppCompatEditText etSearch, @NonNull FloatingActionButton fabToggle,
      @NonNull AppCompatImageView ivMyLocation, @NonNull LinearLayout llPencarian,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlMap, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoMeta, @NonNull AppCompatTextView tvInfoPencarian) {
    this.rootView = rootView;
    this.btnCari = btnCari;
    this.btnLihatPelangganBelumTertitik = btnLihatPelangganBelumTertitik;
    this.etSearch = etSearch;
    this.fabToggle = fabToggle;
    this.ivMyLocation = ivMyLocation;
    this.llPencarian = llPencarian;
    this.recycleView = recycleView;
    this.rlList = rlList;
    this.rlMap = rlMap;
    this.tvInfo = tvInfo;
    this.tvInfoMeta = tvInfoMeta;
    this.tvInfoPencarian = tvInfoPencarian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelangganSayaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelangganSayaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; parent only supplies layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_pelanggan_saya, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelangganSayaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Breaking out of this label skips the return and leaves id set to the last id tried, which is
    // the missing one.
    missingId: {
      id = R.id.btnCari;
      AppCompatButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.btnLihatPelangganBelumTertitik;
      AppCompatButton btnLihatPelangganBelumTertitik = ViewBindings.findChildViewById(rootView, id);
      if (btnLihatPelangganBelumTertitik == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabToggle;
      FloatingActionButton fabToggle = ViewBindings.findChildViewById(rootView, id);
      if (fabToggle == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      AppCompatImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.ll_pencarian;
      LinearLayout llPencarian = ViewBindings.findChildViewById(rootView, id);
      if (llPencarian == null) {
        break missingId;
      }

      // The id and the field are both named recycleView; matching uses the id, so the field name
      // plays no part in the lookup.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rlList;
      RelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rlMap;
      RelativeLayout rlMap = ViewBindings.findChildViewById(rootView, id);
      if (rlMap == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoMeta;
      AppCompatTextView tvInfoMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMeta == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      // Reached only when all 12 views were found; the cast requires rootView to be a
      // RelativeLayout.
      return new ActivityPelangganSayaBinding((RelativeLayout) rootView, btnCari,
          btnLihatPelangganBelumTertitik, etSearch, fabToggle, ivMyLocation, llPencarian,
          recycleView, rlList, rlMap, tvInfo, tvInfoMeta, tvInfoPencarian);
    }
    // Example: with tvInfoMeta absent, id stays R.id.tvInfoMeta, the message ends with
    // id/tvInfoMeta, and tvInfoPencarian is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
