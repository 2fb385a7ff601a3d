/*
 * Binds the fragment_list_tagihan_riwayat layout, whose root is a RelativeLayout. inflate builds
 * the tree and passes the root to bind, which looks up the search button, search field, search
 * container, list and two info text views by id and passes them to the private constructor. The
 * first view not found makes bind throw a NullPointerException naming its id, so a returned
 * binding has every field set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * The constructor is private, so bind is the only path that creates instances, and it fills every
 * field before returning.
 */
public final class FragmentListTagihanRiwayatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCari;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout llPencarian;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  /**
   * Only assigns the references; bind has already rejected nulls.
   */
  private FragmentListTagihanRiwayatBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCari, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout llPencarian, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInfoPencarian) {
    this.rootView = rootView;
    this.btnCari = btnCari;
    this.etSearch = etSearch;
    this.llPencarian = llPencarian;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTagihanRiwayatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTagihanRiwayatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams and does not attach; addView then attaches
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_tagihan_riwayat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTagihanRiwayatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of the block past the return, leaving id set to the lookup that
    // failed. For example, if et_search is missing, the message names et_search even if later
    // views are missing too.
    missingId: {
      id = R.id.btnCari;
      AppCompatButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_pencarian;
      LinearLayout llPencarian = ViewBindings.findChildViewById(rootView, id);
      if (llPencarian == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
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

      // No view here is taken from the root itself. The RelativeLayout cast runs only after all
      // lookups succeed, so a root of another type throws ClassCastException only when every child
      // was found.
      return new FragmentListTagihanRiwayatBinding((RelativeLayout) rootView, btnCari, etSearch,
          llPencarian, recycleView, tvInfo, tvInfoPencarian);
    }
    // Turns the failed id into its package-qualified resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
