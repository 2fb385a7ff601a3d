/*
 * Binds the item_pegawai row, whose root LinearLayout holds nine text views, to public final
 * fields. inflate creates the row and passes its root to bind. bind looks up the nine IDs from
 * tvApkVersion to tvTerakhirPakai, in the same order as the fields, and constructs the binding
 * only after all of them are found. Callers read and write the views through these fields, and
 * getRoot returns the row itself for placing into a container.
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
 * Binds the views of R.layout.item_pegawai. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPegawaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvApkVersion;

  @NonNull
  public final AppCompatTextView tvDeviceInfo;

  @NonNull
  public final AppCompatTextView tvKondisiBaterai;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final AppCompatTextView tvPosisi;

  @NonNull
  public final AppCompatTextView tvRolesName;

  @NonNull
  public final AppCompatTextView tvSuspend;

  @NonNull
  public final AppCompatTextView tvTerakhirPakai;

  /**
   * Private, so bind is the only way to obtain an instance, and bind passes only views it has
   * already checked for null.
   */
  private ItemPegawaiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvApkVersion, @NonNull AppCompatTextView tvDeviceInfo,
      @NonNull AppCompatTextView tvKondisiBaterai, @NonNull AppCompatTextView tvNama,
      @NonNull TextView tvNomorHp, @NonNull AppCompatTextView tvPosisi,
      @NonNull AppCompatTextView tvRolesName, @NonNull AppCompatTextView tvSuspend,
      @NonNull AppCompatTextView tvTerakhirPakai) {
    this.rootView = rootView;
    this.tvApkVersion = tvApkVersion;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvKondisiBaterai = tvKondisiBaterai;
    this.tvNama = tvNama;
    this.tvNomorHp = tvNomorHp;
    this.tvPosisi = tvPosisi;
    this.tvRolesName = tvRolesName;
    this.tvSuspend = tvSuspend;
    this.tvTerakhirPakai = tvTerakhirPakai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPegawaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach. The caller is then responsible for
    // adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPegawaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attaching happens only through the
    // explicit addView below, so the row is never added twice.
    View root = inflater.inflate(R.layout.item_pegawai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPegawaiBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share this block. The first null result jumps past the constructor to the
    // error path, and the remaining lookups are skipped.
    missingId: {
      id = R.id.tvApkVersion;
      AppCompatTextView tvApkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvApkVersion == null) {
        break missingId;
      }

      id = R.id.tvDeviceInfo;
      AppCompatTextView tvDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvKondisiBaterai;
      AppCompatTextView tvKondisiBaterai = ViewBindings.findChildViewById(rootView, id);
      if (tvKondisiBaterai == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      // tvNomorHp is the one child typed as a plain TextView. Every other child here must be an
      // AppCompatTextView, or its assignment throws ClassCastException.
      TextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      id = R.id.tvPosisi;
      AppCompatTextView tvPosisi = ViewBindings.findChildViewById(rootView, id);
      if (tvPosisi == null) {
        break missingId;
      }

      id = R.id.tvRolesName;
      AppCompatTextView tvRolesName = ViewBindings.findChildViewById(rootView, id);
      if (tvRolesName == null) {
        break missingId;
      }

      id = R.id.tvSuspend;
      AppCompatTextView tvSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvSuspend == null) {
        break missingId;
      }

      id = R.id.tvTerakhirPakai;
      AppCompatTextView tvTerakhirPakai = ViewBindings.findChildViewById(rootView, id);
      if (tvTerakhirPakai == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemPegawaiBinding((LinearLayout) rootView, tvApkVersion, tvDeviceInfo,
          tvKondisiBaterai, tvNama, tvNomorHp, tvPosisi, tvRolesName, tvSuspend, tvTerakhirPakai);
    }
    // id holds the failed ID. If tvApkVersion through tvRolesName are found but tvSuspend is not,
    // the message names tvSuspend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
