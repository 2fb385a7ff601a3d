/*
 * Holds references to the icon and eight text views of the item_spk layout. The inflate overloads
 * produce the tree and delegate to bind. bind checks each id below the root in a set order and
 * throws for the first one it cannot find. Otherwise it hands all nine views to the private
 * constructor. Nothing is stored beyond the root and these final references.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_spk. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemSpkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAlamat;

  @NonNull
  public final AppCompatTextView tvDeskripsi;

  @NonNull
  public final AppCompatTextView tvJenis;

  @NonNull
  public final AppCompatTextView tvNama;

  /**
   * Declared as plain TextView, unlike the other text fields, so any TextView subclass under this
   * id is accepted by bind.
   */
  @NonNull
  public final TextView tvStatusPengerjaan;

  @NonNull
  public final AppCompatTextView tvStatusTagihan;

  @NonNull
  public final AppCompatTextView tvTanggalPengerjaan;

  @NonNull
  public final AppCompatTextView tvTanggalSpk;

  /**
   * Private, so each instance has passed through bind's null checks and its NonNull fields hold.
   */
  private ItemSpkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvAlamat, @NonNull AppCompatTextView tvDeskripsi,
      @NonNull AppCompatTextView tvJenis, @NonNull AppCompatTextView tvNama,
      @NonNull TextView tvStatusPengerjaan, @NonNull AppCompatTextView tvStatusTagihan,
      @NonNull AppCompatTextView tvTanggalPengerjaan, @NonNull AppCompatTextView tvTanggalSpk) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAlamat = tvAlamat;
    this.tvDeskripsi = tvDeskripsi;
    this.tvJenis = tvJenis;
    this.tvNama = tvNama;
    this.tvStatusPengerjaan = tvStatusPengerjaan;
    this.tvStatusTagihan = tvStatusTagihan;
    this.tvTanggalPengerjaan = tvTanggalPengerjaan;
    this.tvTanggalSpk = tvTanggalSpk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView afterwards runs only
    // for attachToParent true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing id throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemSpkBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its value at the moment of a break is still readable
    // after the block.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // Searches the root's descendants, not the root itself. Null here or at any later step
      // leaves the block without looking up the remaining ids.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAlamat;
      AppCompatTextView tvAlamat = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamat == null) {
        break missingId;
      }

      id = R.id.tvDeskripsi;
      AppCompatTextView tvDeskripsi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeskripsi == null) {
        break missingId;
      }

      id = R.id.tvJenis;
      AppCompatTextView tvJenis = ViewBindings.findChildViewById(rootView, id);
      if (tvJenis == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvStatusPengerjaan;
      TextView tvStatusPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvStatusTagihan;
      AppCompatTextView tvStatusTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTagihan == null) {
        break missingId;
      }

      id = R.id.tvTanggalPengerjaan;
      AppCompatTextView tvTanggalPengerjaan = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalPengerjaan == null) {
        break missingId;
      }

      id = R.id.tvTanggalSpk;
      AppCompatTextView tvTanggalSpk = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggalSpk == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemSpkBinding((LinearLayout) rootView, ivIcon, tvAlamat, tvDeskripsi, tvJenis,
          tvNama, tvStatusPengerjaan, tvStatusTagihan, tvTanggalPengerjaan, tvTanggalSpk);
    }
    // Trace: if the first five lookups succeed and tvStatusPengerjaan is missing, the sixth check
    // breaks with id set to R.id.tvStatusPengerjaan. The thrown message carries its
    // package:id/name form, and tvStatusTagihan through tvTanggalSpk are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
