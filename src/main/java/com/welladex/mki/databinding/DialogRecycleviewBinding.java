/*
 * Wraps the dialog_recycleview layout, which holds a dismiss button, a RecyclerView and three
 * total text views, and exposes each as a final field next to the LinearLayout root. The
 * one-argument inflate forwards to the three-argument form with null and false, which inflates the
 * layout and passes the result to bind. bind resolves the five children in a fixed order and
 * either returns a fully populated holder or throws, so a returned instance never has a null view
 * field.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class DialogRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonDismiss;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalBelumLunas;

  @NonNull
  public final AppCompatTextView tvTotalLunas;

  private DialogRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonDismiss, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalBelumLunas,
      @NonNull AppCompatTextView tvTotalLunas) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.recycleView = recycleView;
    this.tvTotal = tvTotal;
    this.tvTotalBelumLunas = tvTotalBelumLunas;
    this.tvTotalLunas = tvTotalLunas;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent after inflation, so the view shows in
    // the parent and the same root is still bound and returned.
    View root = inflater.inflate(R.layout.dialog_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: if both tvTotal and tvTotalLunas are absent, the break happens
    // at tvTotal, and only that name reaches the exception message.
    missingId: {
      id = R.id.buttonDismiss;
      AppCompatButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalBelumLunas;
      AppCompatTextView tvTotalBelumLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBelumLunas == null) {
        break missingId;
      }

      id = R.id.tvTotalLunas;
      AppCompatTextView tvTotalLunas = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLunas == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view exception.
      return new DialogRecycleviewBinding((LinearLayout) rootView, buttonDismiss, recycleView,
          tvTotal, tvTotalBelumLunas, tvTotalLunas);
    }
    // getResourceName turns the numeric id left by the break into its package-qualified resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
