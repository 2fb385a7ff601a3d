/*
 * Binds the thirteen views of the item_tagihan layout: a check box, its RelativeLayout container,
 * an image and ten text views. The inflate overloads create the tree from the layout and call
 * bind. bind looks up every id below the root in a fixed order and builds the binding only when
 * none is missing. All references are final and set once in the private constructor, so a binding
 * always describes the root it was built from.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_tagihan. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemTagihanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatCheckBox, so the view under R.id.checkBox must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView photoRow;

  /**
   * Found by its own id, independent of checkBox, so both ids must exist below the root for bind
   * to succeed.
   */
  @NonNull
  public final RelativeLayout rlCheckBox;

  @NonNull
  public final AppCompatTextView tvAlamatPenagihan;

  @NonNull
  public final AppCompatTextView tvBiaya;

  @NonNull
  public final AppCompatTextView tvCluster;

  @NonNull
  public final AppCompatTextView tvInisial;

  @NonNull
  public final AppCompatTextView tvJatuhTempo;

  @NonNull
  public final AppCompatTextView tvJumlahTagihan;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNoHp;

  @NonNull
  public final AppCompatTextView tvNoPelanggan;

  @NonNull
  public final AppCompatTextView tvPaketNama;

  /**
   * Private, so every instance comes from bind with all thirteen arguments already checked for
   * null.
   */
  private ItemTagihanBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull ImageView photoRow, @NonNull RelativeLayout rlCheckBox,
      @NonNull AppCompatTextView tvAlamatPenagihan, @NonNull AppCompatTextView tvBiaya,
      @NonNull AppCompatTextView tvCluster, @NonNull AppCompatTextView tvInisial,
      @NonNull AppCompatTextView tvJatuhTempo, @NonNull AppCompatTextView tvJumlahTagihan,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNoHp,
      @NonNull AppCompatTextView tvNoPelanggan, @NonNull AppCompatTextView tvPaketNama) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.photoRow = photoRow;
    this.rlCheckBox = rlCheckBox;
    this.tvAlamatPenagihan = tvAlamatPenagihan;
    this.tvBiaya = tvBiaya;
    this.tvCluster = tvCluster;
    this.tvInisial = tvInisial;
    this.tvJatuhTempo = tvJatuhTempo;
    this.tvJumlahTagihan = tvJumlahTagihan;
    this.tvNama = tvNama;
    this.tvNoHp = tvNoHp;
    this.tvNoPelanggan = tvNoPelanggan;
    this.tvPaketNama = tvPaketNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagihanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagihanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent is handled by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_tagihan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws after the root has already
    // joined the parent.
    return bind(root);
  }

  @NonNull
  public static ItemTagihanBinding bind(@NonNull View rootView) {
    // Overwritten before each of the thirteen lookups. Because it lives outside the labeled block,
    // the failing id is still available after the break.
    int id;
    missingId: {
      id = R.id.checkBox;
      // Returns null when no child subtree of the root carries the id. Because the type is
      // inferred from the variable, a view of another class fails here with ClassCastException.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.photoRow;
      ImageView photoRow = ViewBindings.findChildViewById(rootView, id);
      if (photoRow == null) {
        break missingId;
      }

      id = R.id.rlCheckBox;
      RelativeLayout rlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckBox == null) {
        break missingId;
      }

      id = R.id.tvAlamatPenagihan;
      AppCompatTextView tvAlamatPenagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlamatPenagihan == null) {
        break missingId;
      }

      id = R.id.tvBiaya;
      AppCompatTextView tvBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaya == null) {
        break missingId;
      }

      id = R.id.tvCluster;
      AppCompatTextView tvCluster = ViewBindings.findChildViewById(rootView, id);
      if (tvCluster == null) {
        break missingId;
      }

      id = R.id.tvInisial;
      AppCompatTextView tvInisial = ViewBindings.findChildViewById(rootView, id);
      if (tvInisial == null) {
        break missingId;
      }

      id = R.id.tvJatuhTempo;
      AppCompatTextView tvJatuhTempo = ViewBindings.findChildViewById(rootView, id);
      if (tvJatuhTempo == null) {
        break missingId;
      }

      id = R.id.tvJumlahTagihan;
      AppCompatTextView tvJumlahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTagihan == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNoHp;
      AppCompatTextView tvNoHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHp == null) {
        break missingId;
      }

      id = R.id.tvNoPelanggan;
      AppCompatTextView tvNoPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPelanggan == null) {
        break missingId;
      }

      id = R.id.tvPaketNama;
      AppCompatTextView tvPaketNama = ViewBindings.findChildViewById(rootView, id);
      if (tvPaketNama == null) {
        break missingId;
      }

      // Only reached after thirteen successful lookups. The cast requires the root to be a
      // LinearLayout.
      return new ItemTagihanBinding((LinearLayout) rootView, checkBox, photoRow, rlCheckBox,
          tvAlamatPenagihan, tvBiaya, tvCluster, tvInisial, tvJatuhTempo, tvJumlahTagihan, tvNama,
          tvNoHp, tvNoPelanggan, tvPaketNama);
    }
    // Example: if the first seven views are found and tvJatuhTempo is missing, the eighth check
    // breaks with id set to R.id.tvJatuhTempo. getResourceName gives its package:id/tvJatuhTempo
    // form for the message, and the five ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
