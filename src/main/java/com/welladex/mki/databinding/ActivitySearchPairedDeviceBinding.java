/*
 * Binds the activity_search_paired_device layout. inflate creates its RelativeLayout tree, and
 * bind resolves recycleView and tvInfo by id, building the instance only when both are present and
 * otherwise throwing with the name of the first absent id.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ActivitySearchPairedDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Private, so every instance comes from bind, which has already checked both views for null.
   */
  private ActivitySearchPairedDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPairedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPairedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false, so the returned View is this layout's root
    // rather than parent. Attaching happens only when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_search_paired_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPairedDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are searched in a fixed order, recycleView then tvInfo, and id always holds the one
    // just searched. If both views are absent, the break happens at recycleView, so the message
    // names that id and tvInfo is never looked up.
    missingId: {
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

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ActivitySearchPairedDeviceBinding((RelativeLayout) rootView, recycleView, tvInfo);
    }
    // Reached only through a break. The id still holding the failed lookup is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
