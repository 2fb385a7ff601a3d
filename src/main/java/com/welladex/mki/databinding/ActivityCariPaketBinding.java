/*
 * Binds the activity_cari_paket layout into public fields; its RelativeLayout root holds a query
 * EditText, a RecyclerView and an info TextView. inflate creates the view tree and passes it to
 * bind, which resolves etQuery, recycleView and tvInfo in that order. bind returns a binding only
 * if all three are present; otherwise it throws an exception carrying the first missing view's
 * resource name.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityCariPaketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Held as a plain TextView and looked up under R.id.tvInfo, not the tv_info ID that the admin
   * request binding uses.
   */
  @NonNull
  public final TextView tvInfo;

  private ActivityCariPaketBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etQuery, @NonNull RecyclerView recycleView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.etQuery = etQuery;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCariPaketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCariPaketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the inflater read layout parameters from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.activity_cari_paket, parent, false);
    if (attachToParent) {
      // Adding happens only on request, and then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCariPaketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // If etQuery is found but recycleView is not, id is left at R.id.recycleView and tvInfo is
    // never looked up.
    missingId: {
      id = R.id.etQuery;
      AppCompatEditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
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

      // Unchecked cast: a root that is not a RelativeLayout throws ClassCastException instead of
      // the missing-view error.
      return new ActivityCariPaketBinding((RelativeLayout) rootView, etQuery, recycleView, tvInfo);
    }
    // id still holds the failed lookup's ID, which is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
