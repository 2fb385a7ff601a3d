/*
 * Binds the R.layout.fragment_search_tagihan layout, whose root is a RelativeLayout, to eight
 * typed fields covering buttons, an edit text, a list and several text views. The inflate
 * overloads create the tree and hand its root to bind. bind resolves each id in turn and returns
 * the binding only when all eight are present. Otherwise it throws with the resource name of the
 * first id that was missing.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class FragmentSearchTagihanBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCari;

  @NonNull
  public final AppCompatButton btnCariBig;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvLoading;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private FragmentSearchTagihanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnCari, @NonNull AppCompatButton btnCariBig,
      @NonNull AppCompatEditText etSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recycleView, @NonNull TextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.btnCari = btnCari;
    this.btnCariBig = btnCariBig;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchTagihanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTagihanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind and the cast below depend on; the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_search_tagihan, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTagihanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break from this block carries the failing id to the throw; only a complete set of lookups
    // reaches the constructor call.
    missingId: {
      // Order matters for error reporting: if both et_search and tv_loading are absent, the
      // message names et_search because its lookup comes first.
      id = R.id.btnCari;
      AppCompatImageButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.btnCariBig;
      AppCompatButton btnCariBig = ViewBindings.findChildViewById(rootView, id);
      if (btnCariBig == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The field is tvInfo, but the id looked up is tv_info. The lookup follows the layout's id
      // spelling, not the field name.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // A root other than RelativeLayout passes the lookups but fails this cast with
      // ClassCastException.
      return new FragmentSearchTagihanBinding((RelativeLayout) rootView, btnCari, btnCariBig,
          etSearch, llSearch, recycleView, tvInfo, tvInfoPencarian, tvLoading);
    }
    // Converts the numeric id into its package:type/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
