/*
 * Holds typed references to the item_closing_kolektor layout: a RelativeLayout root with three
 * nested containers and five text views. The inflate overloads inflate the layout and pass its
 * root to bind, which looks up all eight children by id in a fixed order. bind returns a holder
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * that was not found. The containers are exposed alongside the text views, so callers can show,
 * hide or style whole groups as well as set text.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class ItemClosingKolektorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a container so it can be handled as a unit, for example by changing its visibility.
   */
  @NonNull
  public final LinearLayout llAdmin;

  /**
   * Like rlDate, kept as a whole container and not just its text, so it can be styled or hidden as
   * a group.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final AppCompatTextView tvAdminClosing;

  @NonNull
  public final AppCompatTextView tvBulan;

  @NonNull
  public final AppCompatTextView tvJumlahTagihan;

  @NonNull
  public final AppCompatTextView tvNilai;

  @NonNull
  public final AppCompatTextView tvTanggal;

  private ItemClosingKolektorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAdmin, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlDate, @NonNull AppCompatTextView tvAdminClosing,
      @NonNull AppCompatTextView tvBulan, @NonNull AppCompatTextView tvJumlahTagihan,
      @NonNull AppCompatTextView tvNilai, @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.llAdmin = llAdmin;
    this.rlContent = rlContent;
    this.rlDate = rlDate;
    this.tvAdminClosing = tvAdminClosing;
    this.tvBulan = tvBulan;
    this.tvJumlahTagihan = tvJumlahTagihan;
    this.tvNilai = tvNilai;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClosingKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClosingKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root; attaching, when asked for, is done below
    // with addView.
    View root = inflater.inflate(R.layout.item_closing_kolektor, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClosingKolektorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so when one fails, id names it; for example, if ll_admin
    // and rl_content are found but rl_date is not, the message names rl_date and the later five
    // lookups never run.
    missingId: {
      id = R.id.ll_admin;
      // findChildViewById searches the views below rootView and not rootView itself, so views
      // nested inside ll_admin, rl_content or rl_date are found as well.
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tvAdminClosing;
      AppCompatTextView tvAdminClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminClosing == null) {
        break missingId;
      }

      id = R.id.tv_bulan;
      AppCompatTextView tvBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulan == null) {
        break missingId;
      }

      id = R.id.tvJumlahTagihan;
      AppCompatTextView tvJumlahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTagihan == null) {
        break missingId;
      }

      id = R.id.tvNilai;
      AppCompatTextView tvNilai = ViewBindings.findChildViewById(rootView, id);
      if (tvNilai == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemClosingKolektorBinding((RelativeLayout) rootView, llAdmin, rlContent, rlDate,
          tvAdminClosing, tvBulan, tvJumlahTagihan, tvNilai, tvTanggal);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
