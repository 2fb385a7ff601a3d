/*
 * Inflates R.layout.fragment_list_permintaan_teknisi under a LinearLayout root, and binds a
 * RecyclerView, a loading text and two AppCompatTextViews. bind checks the four ids in field order
 * and throws before the constructor if one is absent, so the public fields are never null.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class FragmentListPermintaanTeknisiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after its layout id R.id.recycleView; the binding sets nothing on the list itself.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Declared as a plain TextView and looked up by R.id.tv_loading.
   */
  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvJenisPermintaan;

  private FragmentListPermintaanTeknisiBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLoading,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvJenisPermintaan) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvLoading = tvLoading;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvJenisPermintaan = tvJenisPermintaan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPermintaanTeknisiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPermintaanTeknisiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the result is the inflated LinearLayout rather than
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_permintaan_teknisi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPermintaanTeknisiBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tvJenisPermintaan;
      AppCompatTextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of another type fails with
      // ClassCastException.
      return new FragmentListPermintaanTeknisiBinding((LinearLayout) rootView, recycleView,
          tvLoading, tvInfoPencarian, tvJenisPermintaan);
    }
    // For example, a missing tvJenisPermintaan gives a message ending in ":id/tvJenisPermintaan",
    // after the three earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
