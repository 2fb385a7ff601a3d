/*
 * Holds typed references to the item_catatan_parent layout: a LinearLayout root with a nested
 * RecyclerView and two text views. The inflate overloads and bind hand back a holder only after
 * all three children are found by id. The RecyclerView is returned as found, and this code sets no
 * adapter or layout manager on it, so the caller must supply both.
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

public final class ItemCatatanParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  private ItemCatatanParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChild, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.rvChild = rvChild;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatatanParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatatanParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.item_catatan_parent, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatatanParentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first view missing in the order
    // rv_child, tv_description, tv_info; with rv_child present and tv_description absent,
    // tv_description is named even if tv_info is also absent.
    missingId: {
      id = R.id.rv_child;
      RecyclerView rvChild = ViewBindings.findChildViewById(rootView, id);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // This id is looked up only inside this layout's root, so the same id used in another layout
      // does not clash.
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemCatatanParentBinding((LinearLayout) rootView, rvChild, tvDescription, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
