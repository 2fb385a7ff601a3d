/*
 * Binds the activity_jenis_stb_onu layout to three final fields: a RelativeLayout root holding an
 * AppCompatEditText, a RecyclerView and an AppCompatTextView. Both inflate methods hand the
 * inflated root to bind, which finds the three views by id and either returns the binding or
 * throws, naming the first view not found.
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

public final class ActivityJenisStbOnuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etQuery;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvInfo;

  private ActivityJenisStbOnuBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityJenisStbOnuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJenisStbOnuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params and addView attaches afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_jenis_stb_onu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJenisStbOnuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error message below.
    int id;
    missingId: {
      // Lookup order is etQuery, recycleView, tvInfo, and the first null stops the search. A view
      // with a matching id but another class throws ClassCastException instead.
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

      return new ActivityJenisStbOnuBinding((RelativeLayout) rootView, etQuery, recycleView,
          tvInfo);
    }
    // For a missing etQuery the message ends in "id/etQuery".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
