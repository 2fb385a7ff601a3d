/*
 * Inflates R.layout.item_load_pegawai and binds ten text views under a LinearLayout root. Both
 * inflate overloads end in bind, which checks each id in declaration order. The binding is
 * constructed only after all ten are found; a missing id aborts with a NullPointerException naming
 * it. The only state is the final fields, so one instance maps exactly one inflated view tree.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_load_pegawai. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemLoadPegawaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All ten fields are AppCompatTextView; a layout element of another type under one of these ids
   * would fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final AppCompatTextView tvBelumSelesai;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvOngoingToday;

  @NonNull
  public final AppCompatTextView tvOngoingUnfinish;

  @NonNull
  public final AppCompatTextView tvOngoingUpcoming;

  @NonNull
  public final AppCompatTextView tvRolesName;

  @NonNull
  public final AppCompatTextView tvSelesaiBerhasil;

  @NonNull
  public final AppCompatTextView tvSelesaiGagal;

  @NonNull
  public final AppCompatTextView tvSelesaiTotal;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Ten parameters of the same type follow the root. The call in bind must pass them in exactly
   * this order, because a swap would still compile and bind the wrong views.
   */
  private ItemLoadPegawaiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvBelumSelesai, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvOngoingToday, @NonNull AppCompatTextView tvOngoingUnfinish,
      @NonNull AppCompatTextView tvOngoingUpcoming, @NonNull AppCompatTextView tvRolesName,
      @NonNull AppCompatTextView tvSelesaiBerhasil, @NonNull AppCompatTextView tvSelesaiGagal,
      @NonNull AppCompatTextView tvSelesaiTotal, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.tvBelumSelesai = tvBelumSelesai;
    this.tvNama = tvNama;
    this.tvOngoingToday = tvOngoingToday;
    this.tvOngoingUnfinish = tvOngoingUnfinish;
    this.tvOngoingUpcoming = tvOngoingUpcoming;
    this.tvRolesName = tvRolesName;
    this.tvSelesaiBerhasil = tvSelesaiBerhasil;
    this.tvSelesaiGagal = tvSelesaiGagal;
    this.tvSelesaiTotal = tvSelesaiTotal;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadPegawaiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadPegawaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the inflated LinearLayout, not
    // parent. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_load_pegawai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadPegawaiBinding bind(@NonNull View rootView) {
    // Updated before each search so that, after a break, it holds the id that was not found.
    int id;
    // A labeled block: break missingId skips the return and drops to the throw after the block.
    missingId: {
      id = R.id.tvBelumSelesai;
      AppCompatTextView tvBelumSelesai = ViewBindings.findChildViewById(rootView, id);
      if (tvBelumSelesai == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvOngoingToday;
      AppCompatTextView tvOngoingToday = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingToday == null) {
        break missingId;
      }

      id = R.id.tvOngoingUnfinish;
      AppCompatTextView tvOngoingUnfinish = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingUnfinish == null) {
        break missingId;
      }

      id = R.id.tvOngoingUpcoming;
      AppCompatTextView tvOngoingUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingUpcoming == null) {
        break missingId;
      }

      id = R.id.tvRolesName;
      AppCompatTextView tvRolesName = ViewBindings.findChildViewById(rootView, id);
      if (tvRolesName == null) {
        break missingId;
      }

      // The three tvSelesai lookups follow tvRolesName, mirroring the field order; a missing one
      // stops the search before tvTotal.
      id = R.id.tvSelesaiBerhasil;
      AppCompatTextView tvSelesaiBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (tvSelesaiBerhasil == null) {
        break missingId;
      }

      id = R.id.tvSelesaiGagal;
      AppCompatTextView tvSelesaiGagal = ViewBindings.findChildViewById(rootView, id);
      if (tvSelesaiGagal == null) {
        break missingId;
      }

      id = R.id.tvSelesaiTotal;
      AppCompatTextView tvSelesaiTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSelesaiTotal == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ItemLoadPegawaiBinding((LinearLayout) rootView, tvBelumSelesai, tvNama,
          tvOngoingToday, tvOngoingUnfinish, tvOngoingUpcoming, tvRolesName, tvSelesaiBerhasil,
          tvSelesaiGagal, tvSelesaiTotal, tvTotal);
    }
    // For example, if tvRolesName is missing, the five earlier lookups succeeded and the four
    // later ones never run; the message ends in ":id/tvRolesName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
