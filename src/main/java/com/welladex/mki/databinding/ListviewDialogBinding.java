/*
 * Binds the listview_dialog layout, a LinearLayout root that holds an AppCompatButton and a
 * ListView. inflate builds the tree and passes the root to bind, which must find both children
 * before it builds the binding. Callers then reach the views through the two public fields and
 * getRoot.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ListviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDismiss;

  @NonNull
  public final ListView listView;

  private ListviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDismiss, @NonNull ListView listView) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. Attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDialogBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // buttonDismiss is checked before listView, so if neither is present the error names
    // buttonDismiss.
    missingId: {
      id = R.id.buttonDismiss;
      AppCompatButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListviewDialogBinding((LinearLayout) rootView, buttonDismiss, listView);
    }
    // Turns the failing id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
