/*
 * Binds the fragment_permintaan_masuk layout, whose root is a LinearLayout holding two containers
 * and a set of text views. inflate builds the tree and passes its root to bind, which looks up
 * each child by id in a fixed order and builds the binding through the private constructor. If a
 * lookup finds nothing, bind stops at that view and throws a NullPointerException naming its id,
 * so a returned binding always has every field populated. getRoot returns the same LinearLayout
 * that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Instances exist only through bind, called directly or via inflate, because the constructor is
 * private.
 */
public final class FragmentPermintaanMasukBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSetoran;

  @NonNull
  public final TextView tvJenisPermintaan;

  /**
   * The lookup result is cast to this declared type at assignment, so the view at this id must be
   * an AppCompatTextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLihatDetailImplementasiBerhasil;

  @NonNull
  public final AppCompatTextView tvLihatDetailImplementasiGagal;

  @NonNull
  public final TextView tvNominal;

  @NonNull
  public final TextView tvTotalBerhasil;

  @NonNull
  public final TextView tvTotalGagal;

  @NonNull
  public final TextView tvTotalNominalBelumSetor;

  @NonNull
  public final TextView tvTotalNominalSudahSetor;

  @NonNull
  public final AppCompatTextView tvTotalSpkDiterima;

  /**
   * Stores references bind has already checked; no lookups or casts happen here.
   */
  private FragmentPermintaanMasukBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSetoran,
      @NonNull TextView tvJenisPermintaan,
      @NonNull AppCompatTextView tvLihatDetailImplementasiBerhasil,
      @NonNull AppCompatTextView tvLihatDetailImplementasiGagal, @NonNull TextView tvNominal,
      @NonNull TextView tvTotalBerhasil, @NonNull TextView tvTotalGagal,
      @NonNull TextView tvTotalNominalBelumSetor, @NonNull TextView tvTotalNominalSudahSetor,
      @NonNull AppCompatTextView tvTotalSpkDiterima) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llSetoran = llSetoran;
    this.tvJenisPermintaan = tvJenisPermintaan;
    this.tvLihatDetailImplementasiBerhasil = tvLihatDetailImplementasiBerhasil;
    this.tvLihatDetailImplementasiGagal = tvLihatDetailImplementasiGagal;
    this.tvNominal = tvNominal;
    this.tvTotalBerhasil = tvTotalBerhasil;
    this.tvTotalGagal = tvTotalGagal;
    this.tvTotalNominalBelumSetor = tvTotalNominalBelumSetor;
    this.tvTotalNominalSudahSetor = tvTotalNominalSudahSetor;
    this.tvTotalSpkDiterima = tvTotalSpkDiterima;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermintaanMasukBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermintaanMasukBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams suited to parent without attaching it;
    // attachment happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permintaan_masuk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermintaanMasukBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks past the return with id still set to that lookup. For example, if
    // llContent and ll_setoran are found but tvJenisPermintaan is not, the exception names
    // tvJenisPermintaan.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_setoran;
      LinearLayout llSetoran = ViewBindings.findChildViewById(rootView, id);
      if (llSetoran == null) {
        break missingId;
      }

      id = R.id.tvJenisPermintaan;
      TextView tvJenisPermintaan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisPermintaan == null) {
        break missingId;
      }

      id = R.id.tvLihatDetailImplementasiBerhasil;
      // As with the other AppCompatTextView fields, a view of a different class at this id fails
      // the cast at assignment rather than returning null.
      AppCompatTextView tvLihatDetailImplementasiBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetailImplementasiBerhasil == null) {
        break missingId;
      }

      id = R.id.tvLihatDetailImplementasiGagal;
      AppCompatTextView tvLihatDetailImplementasiGagal = ViewBindings.findChildViewById(rootView, id);
      if (tvLihatDetailImplementasiGagal == null) {
        break missingId;
      }

      id = R.id.tvNominal;
      TextView tvNominal = ViewBindings.findChildViewById(rootView, id);
      if (tvNominal == null) {
        break missingId;
      }

      id = R.id.tvTotalBerhasil;
      TextView tvTotalBerhasil = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBerhasil == null) {
        break missingId;
      }

      id = R.id.tvTotalGagal;
      TextView tvTotalGagal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalGagal == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalBelumSetor;
      TextView tvTotalNominalBelumSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalBelumSetor == null) {
        break missingId;
      }

      id = R.id.tvTotalNominalSudahSetor;
      TextView tvTotalNominalSudahSetor = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNominalSudahSetor == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the lookups found nothing.
      id = R.id.tvTotalSpkDiterima;
      AppCompatTextView tvTotalSpkDiterima = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpkDiterima == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException only once every child was found.
      return new FragmentPermintaanMasukBinding((LinearLayout) rootView, llContent, llSetoran,
          tvJenisPermintaan, tvLihatDetailImplementasiBerhasil, tvLihatDetailImplementasiGagal,
          tvNominal, tvTotalBerhasil, tvTotalGagal, tvTotalNominalBelumSetor,
          tvTotalNominalSudahSetor, tvTotalSpkDiterima);
    }
    // Converts the failed id into its package-qualified resource name. Only the first absent view
    // in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
