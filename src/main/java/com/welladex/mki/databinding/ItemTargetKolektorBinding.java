/*
 * Binds the item_target_kolektor layout to typed references: one CardView and seventeen text
 * views, some AppCompatTextView and some plain TextView. Both inflate overloads build the view
 * tree and hand its root to bind. bind can also be used on a root created elsewhere. bind checks
 * the children one by one in declaration order and only calls the private constructor once all
 * eighteen are found, so an instance never has a null field. The fields point at live views, so
 * changes made through them show in the layout at once.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_target_kolektor. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemTargetKolektorBinding implements ViewBinding {
  /**
   * Same object given to bind, stored as a LinearLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child typed as a CardView; bind requires the view with this id to be a CardView or a
   * subclass.
   */
  @NonNull
  public final CardView cvComplete;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvProsentaseRealisasi;

  @NonNull
  public final AppCompatTextView tvTanggalBayarTerakhir;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKasir;

  @NonNull
  public final AppCompatTextView tvTotalNominalBayarKolektor;

  /**
   * Declared as a plain TextView, as are tvTotalNominalRealisasi, tvTotalNominalSudahSetor and
   * tvTotalNominalTarget. Any TextView subclass with this id is accepted, while the
   * AppCompatTextView fields need that class or a subclass.
   */
  @NonNull
  public final TextView tvTotalNominalBelumSetor;

  @NonNull
  public final TextView tvTotalNominalRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalNominalSisa;

  @NonNull
  public final TextView tvTotalNominalSudahSetor;

  @NonNull
  public final TextView tvTotalNominalTarget;

  @NonNull
  public final AppCompatTextView tvTotalPelangganAmanah;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKasir;

  @NonNull
  public final AppCompatTextView tvTotalPelangganBayarKolektor;

  @NonNull
  public final AppCompatTextView tvTotalPelangganPutus;

  @NonNull
  public final AppCompatTextView tvTotalPelangganRealisasi;

  @NonNull
  public final AppCompatTextView tvTotalPelangganSisa;

  @NonNull
  public final AppCompatTextView tvTotalPelangganTarget;

  /**
   * Private, so bind is the only caller. The parameter order must match the argument order in
   * bind's return, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ItemTargetKolektorBinding(@NonNull LinearLayout rootView, @NonNull CardView cvComplete,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvProsentaseRealisasi,
      @NonNull AppCompatTextView tvTanggalBayarTerakhir,
      @NonNull AppCompatTextView tvTotalNominalBayarKasir,
      @NonNull AppCompatTextView tvTotalNominalBayarKolektor,
      @NonNull TextView tvTotalNominalBelumSetor, @NonNull TextView tvTotalNominalRealisasi,
      @NonNull AppCompatTextView tvTotalNominalSisa, @NonNull TextView tvTotalNominalSudahSetor,
      @NonNull TextView tvTotalNominalTarget, @NonNull AppCompatTextView tvTotalPelangganAmanah,
      @NonNull AppCompatTextView tvTotalPelangganBayarKasir,
      @NonNull AppCompatTextView tvTotalPelangganBayarKolektor,
      @NonNull AppCompatTextView tvTotalPelangganPutus,
      @NonNull AppCompatTextView tvTotalPelangganRealisasi,
      @NonNull AppCompatTextView tvTotalPelangganSisa,
      @NonNull AppCompatTextView tvTotalPelangganTarget) {
    this.rootView = rootView;
    this.cvComplete = cvComplete;
    this.tvNama = tvNama;
    this.tvProsentaseRealisasi = tvProsentaseRealisasi;
    this.tvTanggalBayarTerakhir = tvTanggalBayarTerakhir;
    this.tvTotalNominalBayarKasir = tvTotalNominalBayarKasir;
    this.tvTotalNominalBayarKolektor = tvTotalNominalBayarKolektor;
    this.tvTotalNominalBelumSetor = tvTotalNominalBelumSetor;
    this.tvTotalNominalRealisasi = tvTotalNominalRealisasi;
    this.tvTotalNominalSisa = tvTotalNominalSisa;
    this.tvTotalNominalSudahSetor = tvTotalNominalSudahSetor;
    this.tvTotalNominalTarget = tvTotalNominalTarget;
    this.tvTotalPelangganAmanah = tvTotalPelangganAmanah;
    this.tvTotalPelangganBayarKasir = tvTotalPelangganBayarKasir;
    this.tvTotalPelangganBayarKolektor = tvTotalPelangganBayarKolektor;
    this.tvTotalPelangganPutus = tvTotalPelangganPutus;
    this.tvTotalPelangganRealisasi = tvTotalPelangganRealisasi;
    this.tvTotalPelangganSisa = tvTotalPelangganSisa;
    this.tvTotalPelangganTarget = tvTotalPelangganTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetKolektorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetKolektorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach. parent still lets it build layout params for the
    // root, and attaching is done by addView below. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_target_kolektor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemTargetKolektorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can name the one that
    // was missing.
    int id;
    // Each step sets id, searches, and breaks out on a null, which skips the return. For example,
    // if cvComplete through tvTotalNominalSudahSetor are found but tvTotalNominalTarget is
    // missing, id is R.id.tvTotalNominalTarget at the break. The message then names that view, and
    // the seven lookups after it never run.
    missingId: {
      id = R.id.cvComplete;
      // findChildViewById is generic, so its result is cast to CardView on assignment. A view with
      // this id of another type throws ClassCastException instead of taking the missing-view path.
      CardView cvComplete = ViewBindings.findChildViewById(rootView, id);
      if (cvComplete == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvProsentaseRealisasi;
      AppCompatTextView tvProsentaseRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvProsentaseRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTanggalBayarTerakhir;
      AppCompatTextView tvTanggalBayarTerakhir = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalBayarTerakhir == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKasir;
      AppCompatTextView tvTotalNominalBayarKasir = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKasir == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBayarKolektor;
      AppCompatTextView tvTotalNominalBayarKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBayarKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBelumSetor;
      // Assigned to a TextView variable, so here only the TextView cast applies, which is looser
      // than the AppCompatTextView lookups around it.
      TextView tvTotalNominalBelumSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBelumSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalRealisasi;
      TextView tvTotalNominalRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSisa;
      AppCompatTextView tvTotalNominalSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSisa == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSudahSetor;
      TextView tvTotalNominalSudahSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSudahSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalTarget;
      TextView tvTotalNominalTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalTarget == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganAmanah;
      AppCompatTextView tvTotalPelangganAmanah = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganAmanah == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKasir;
      AppCompatTextView tvTotalPelangganBayarKasir = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKasir == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganBayarKolektor;
      AppCompatTextView tvTotalPelangganBayarKolektor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganBayarKolektor == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganPutus;
      AppCompatTextView tvTotalPelangganPutus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganPutus == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganRealisasi;
      AppCompatTextView tvTotalPelangganRealisasi = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganRealisasi == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganSisa;
      AppCompatTextView tvTotalPelangganSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganSisa == null) {
        break missingId;
      }

      id = R.id.tvTotalPelangganTarget;
      AppCompatTextView tvTotalPelangganTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPelangganTarget == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups are non-null. The cast of the root throws
      // ClassCastException if it is not a LinearLayout.
      return new ItemTargetKolektorBinding((LinearLayout) rootView, cvComplete, tvNama,
          tvProsentaseRealisasi, tvTanggalBayarTerakhir, tvTotalNominalBayarKasir,
          tvTotalNominalBayarKolektor, tvTotalNominalBelumSetor, tvTotalNominalRealisasi,
          tvTotalNominalSisa, tvTotalNominalSudahSetor, tvTotalNominalTarget,
          tvTotalPelangganAmanah, tvTotalPelangganBayarKasir, tvTotalPelangganBayarKolektor,
          tvTotalPelangganPutus, tvTotalPelangganRealisasi, tvTotalPelangganSisa,
          tvTotalPelangganTarget);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
