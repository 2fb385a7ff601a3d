/*
 * Binds the activity_search_pelanggan layout. inflate builds the RelativeLayout tree and bind
 * looks up seven required views by id, covering the search button, the query field, the scroll
 * container, the list and its info texts. The instance is built only when every lookup succeeds;
 * otherwise bind throws, naming the first id found missing. All fields are final and set once in
 * the private constructor, and getRoot hands the RelativeLayout to the caller for display.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivitySearchPelangganBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCari;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as TextView, so the view found under R.id.tvInfo in this layout only needs to be some
   * TextView.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  /**
   * Private, so instances exist only through bind, which passes views already confirmed non-null.
   */
  private ActivitySearchPelangganBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCari, @NonNull AppCompatEditText etQuery,
      @NonNull LinearLayout llSearch, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian) {
    this.rootView = rootView;
    this.btnCari = btnCari;
    this.etQuery = etQuery;
    this.llSearch = llSearch;
    this.nestedScrollView = nestedScrollView;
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
  public static ActivitySearchPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attachment, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned View is the layout root rather than
    // parent, which is what bind needs. A supplied parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_search_pelanggan, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPelangganBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it at the first missing view. For example,
    // if btnCari and etQuery are found but ll_search is not, id equals R.id.ll_search and the
    // remaining four views are never searched.
    missingId: {
      id = R.id.btnCari;
      // findChildViewById returns null when no view below rootView has this id, which leads to the
      // break.
      AppCompatButton btnCari = ViewBindings.findChildViewById(rootView, id);
      if (btnCari == null) {
        break missingId;
      }

      id = R.id.etQuery;
      AppCompatEditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivitySearchPelangganBinding((RelativeLayout) rootView, btnCari, etQuery,
          llSearch, nestedScrollView, recycleView, tvInfo, tvInfoPencarian);
    }
    // Converts the failing numeric id to its resource name so the exception points at the specific
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
