/*
 * Binds the activity_inventory_dibawa layout, whose root is a SmartRefreshLayout, to a button, two
 * bottom layouts, a RecyclerView and three text views. inflate loads the layout detached and
 * passes it to bind. bind looks up seven ids in order and throws, naming the first missing one;
 * otherwise it builds the binding. The root is held twice, as rootView and as refreshLayout, and
 * both refer to the same object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityInventoryDibawaBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnBawapulang;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Same object as rootView. bind takes it by casting the root, not by id, because
   * findChildViewById only searches below the root. This step can never raise the missing-id
   * exception.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvMaterialDipilih;

  private ActivityInventoryDibawaBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnBawapulang, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvMaterialDipilih) {
    this.rootView = rootView;
    this.btnBawapulang = btnBawapulang;
    this.llBottom = llBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvMaterialDipilih = tvMaterialDipilih;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryDibawaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryDibawaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the layout root as bind's argument. The optional addView below requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_inventory_dibawa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryDibawaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bawapulang;
      AppCompatButton btnBawapulang = ViewBindings.findChildViewById(rootView, id);
      if (btnBawapulang == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      // Worked case: if only tv_material_dipilih is missing, the six lookups before it pass and
      // the exception names that resource entry.
      id = R.id.tv_material_dipilih;
      AppCompatTextView tvMaterialDipilih = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialDipilih == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter. A root of another class has
      // already failed at the earlier cast, which runs after the first three lookups and before
      // rl_bottom is checked.
      return new ActivityInventoryDibawaBinding((SmartRefreshLayout) rootView, btnBawapulang,
          llBottom, recycleView, refreshLayout, rlBottom, tvInfo, tvInfoPencarian,
          tvMaterialDipilih);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
