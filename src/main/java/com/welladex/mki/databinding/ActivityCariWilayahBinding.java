/*
 * Binds the activity_cari_wilayah layout into public fields; its RelativeLayout root holds a query
 * EditText, a RecyclerView and an info label. inflate builds the tree and calls bind, which finds
 * etQuery, recycleView and tvInfo in that order. bind returns the binding only if all three exist;
 * otherwise it throws, naming the first missing one.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivityCariWilayahBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView the package search binding uses for the
   * same ID. A view under tvInfo that is not of this type makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  private ActivityCariWilayahBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etQuery, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvInfo) {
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
  public static ActivityCariWilayahBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCariWilayahBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters, with attach forced off; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_cari_wilayah, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCariWilayahBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // If etQuery is missing, the break happens at once with id set to R.id.etQuery, and the
    // remaining two lookups are skipped.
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
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Unchecked cast: the layout root must be a RelativeLayout or this throws
      // ClassCastException.
      return new ActivityCariWilayahBinding((RelativeLayout) rootView, etQuery, recycleView,
          tvInfo);
    }
    // id is whichever lookup failed first; its resource name becomes the text of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
