/*
 * Binds the activity_cari_pegawai layout into public final fields. Its RelativeLayout root holds a
 * toggle button, a location icon, list and map containers, a RecyclerView and four text labels.
 * inflate creates the tree and calls bind, which resolves nine children by ID in a fixed order and
 * throws at the first absent one, naming it. A returned binding therefore always has every field
 * non-null.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCariPegawaiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabToggle;

  @NonNull
  public final AppCompatImageView ivMyLocation;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Both the list container and the map container are required; bind fails if either is absent
   * from the layout.
   */
  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlMap;

  /**
   * Read from R.id.tv_info, while tvInfoMeta and tvInfoPencarian use camel-case IDs; the ID, not
   * the field name, is what must match the layout.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoMeta;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvTotal;

  private ActivityCariPegawaiBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabToggle, @NonNull AppCompatImageView ivMyLocation,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlList,
      @NonNull RelativeLayout rlMap, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoMeta, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.fabToggle = fabToggle;
    this.ivMyLocation = ivMyLocation;
    this.recycleView = recycleView;
    this.rlList = rlList;
    this.rlMap = rlMap;
    this.tvInfo = tvInfo;
    this.tvInfoMeta = tvInfoMeta;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCariPegawaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCariPegawaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout parameters; attaching is done below,
    // and only when requested.
    View root = inflater.inflate(R.layout.activity_cari_pegawai, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCariPegawaiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Nine lookups run in order. For example, if rlMap is absent, id holds R.id.rlMap at the break
    // and the text views after it are never searched.
    missingId: {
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

      // Read from R.id.tv_total, the same ID that the admin request binding reads for its tvTotal
      // field.
      id = R.id.tv_total;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Several share the type
      // AppCompatTextView, so swapping two of them would compile and bind the wrong views.
      return new ActivityCariPegawaiBinding((RelativeLayout) rootView, fabToggle, ivMyLocation,
          recycleView, rlList, rlMap, tvInfo, tvInfoMeta, tvInfoPencarian, tvTotal);
    }
    // Converts the failed ID to its resource name; an ID unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
