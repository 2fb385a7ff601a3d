/*
 * Binds the activity_inventory_draf_material_keluar layout to final, typed view fields, so callers
 * reach its views without doing their own id lookups. Both inflate methods build the view tree and
 * then hand its root to bind. bind can also be called directly on a tree inflated elsewhere; it
 * resolves every required view by id and throws if any is absent. The root is a SmartRefreshLayout
 * that also serves as the refreshLayout field, so a binding stays tied to the single tree it was
 * built from.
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

public final class ActivityInventoryDrafMaterialKeluarBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnKonfirmasi;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Not found by id: bind stores the root view here, so this field and getRoot return the same
   * SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatTextView tvDrafMaterialDipilih;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  private ActivityInventoryDrafMaterialKeluarBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnKonfirmasi, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull AppCompatTextView tvDrafMaterialDipilih,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian) {
    this.rootView = rootView;
    this.btnKonfirmasi = btnKonfirmasi;
    this.llBottom = llBottom;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.tvDrafMaterialDipilih = tvDrafMaterialDipilih;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryDrafMaterialKeluarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryDrafMaterialKeluarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root receives layout params suited to it. Attaching is done
    // by addView below, and bind receives the layout's own root either way. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_inventory_draf_material_keluar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryDrafMaterialKeluarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      id = R.id.btn_konfirmasi;
      // If a view with this id exists but is not an AppCompatButton, the assignment throws
      // ClassCastException instead of reaching the null check.
      AppCompatButton btnKonfirmasi = ViewBindings.findChildViewById(rootView, id);
      if (btnKonfirmasi == null) {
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

      // The root itself is the refresh layout; a root of any other type makes this cast throw
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_draf_material_dipilih;
      AppCompatTextView tvDrafMaterialDipilih = ViewBindings.findChildViewById(rootView, id);
      if (tvDrafMaterialDipilih == null) {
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

      return new ActivityInventoryDrafMaterialKeluarBinding((SmartRefreshLayout) rootView,
          btnKonfirmasi, llBottom, recycleView, refreshLayout, rlBottom, tvDrafMaterialDipilih,
          tvInfo, tvInfoPencarian);
    }
    // Only the first missing view in lookup order is reported. getResourceName turns its numeric
    // id into a full resource name, so a missing tv_info gives a message ending in "id/tv_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
