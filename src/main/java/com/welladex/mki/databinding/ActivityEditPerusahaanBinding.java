/*
 * Binds the views of the activity_edit_perusahaan layout, whose root is a LinearLayout, to fifteen
 * typed public fields. inflate loads the layout detached, attaches it to a parent only on request,
 * and passes the tree to bind. bind checks the fifteen ids one after another. When all are
 * present, it returns a binding through the private constructor. Otherwise it throws, naming the
 * first absent id. getRoot exposes the root view afterwards.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditPerusahaanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView, not a button class, so callers get text-view methods. The
   * element with id btn_deletephoto, and likewise btn_takephoto, must be of this type, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnDeletephoto;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final AppCompatTextView btnTakephoto;

  @NonNull
  public final TextInputEditText fieldAlamat;

  @NonNull
  public final TextInputEditText fieldNama;

  @NonNull
  public final TextInputEditText fieldNomorTelepon;

  /**
   * The three TextInputLayout fields are bound separately from the TextInputEditText fields.
   * TextInputLayout is the material container type that carries hint and error display.
   */
  @NonNull
  public final TextInputLayout inputLayoutAlamat;

  @NonNull
  public final TextInputLayout inputLayoutNama;

  @NonNull
  public final TextInputLayout inputLayoutTelpon;

  /**
   * isian is found by id among the root's descendants, so it is a different object from rootView,
   * which bind takes by cast.
   */
  @NonNull
  public final LinearLayout isian;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvCabang;

  @NonNull
  public final TextView tvNoPegawai;

  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final TextView tvRole;

  /**
   * Parameters follow the field order. Several share a type (three TextInputEditText, three
   * TextInputLayout, four TextView), so two swapped arguments would still compile. The call in
   * bind must keep this exact order.
   */
  private ActivityEditPerusahaanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDeletephoto, @NonNull AppCompatButton btnSimpan,
      @NonNull AppCompatTextView btnTakephoto, @NonNull TextInputEditText fieldAlamat,
      @NonNull TextInputEditText fieldNama, @NonNull TextInputEditText fieldNomorTelepon,
      @NonNull TextInputLayout inputLayoutAlamat, @NonNull TextInputLayout inputLayoutNama,
      @NonNull TextInputLayout inputLayoutTelpon, @NonNull LinearLayout isian,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvCabang,
      @NonNull TextView tvNoPegawai, @NonNull TextView tvNomorHp, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btnDeletephoto = btnDeletephoto;
    this.btnSimpan = btnSimpan;
    this.btnTakephoto = btnTakephoto;
    this.fieldAlamat = fieldAlamat;
    this.fieldNama = fieldNama;
    this.fieldNomorTelepon = fieldNomorTelepon;
    this.inputLayoutAlamat = inputLayoutAlamat;
    this.inputLayoutNama = inputLayoutNama;
    this.inputLayoutTelpon = inputLayoutTelpon;
    this.isian = isian;
    this.ivLogo = ivLogo;
    this.tvCabang = tvCabang;
    this.tvNoPegawai = tvNoPegawai;
    this.tvNomorHp = tvNomorHp;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPerusahaanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPerusahaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the layout root, not the parent.
    // Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_perusahaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPerusahaanBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its value survives a break and can still be read
    // when the error message is built.
    int id;
    missingId: {
      id = R.id.btn_deletephoto;
      AppCompatTextView btnDeletephoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletephoto == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.btn_takephoto;
      AppCompatTextView btnTakephoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakephoto == null) {
        break missingId;
      }

      id = R.id.fieldAlamat;
      TextInputEditText fieldAlamat = ViewBindings.findChildViewById(rootView, id);
      if (fieldAlamat == null) {
        break missingId;
      }

      id = R.id.fieldNama;
      TextInputEditText fieldNama = ViewBindings.findChildViewById(rootView, id);
      if (fieldNama == null) {
        break missingId;
      }

      id = R.id.fieldNomorTelepon;
      TextInputEditText fieldNomorTelepon = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorTelepon == null) {
        break missingId;
      }

      id = R.id.inputLayoutAlamat;
      TextInputLayout inputLayoutAlamat = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAlamat == null) {
        break missingId;
      }

      id = R.id.inputLayoutNama;
      TextInputLayout inputLayoutNama = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNama == null) {
        break missingId;
      }

      id = R.id.inputLayoutTelpon;
      TextInputLayout inputLayoutTelpon = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTelpon == null) {
        break missingId;
      }

      id = R.id.isian;
      LinearLayout isian = ViewBindings.findChildViewById(rootView, id);
      if (isian == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvCabang;
      TextView tvCabang = ViewBindings.findChildViewById(rootView, id);
      if (tvCabang == null) {
        break missingId;
      }

      id = R.id.tvNoPegawai;
      TextView tvNoPegawai = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPegawai == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      TextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      // Worked case: if every view except tvRole is present, fourteen lookups pass, this one
      // breaks with id set to R.id.tvRole, and the exception message ends with that entry's
      // resource name.
      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs last, so a wrong root class is reported
      // only when all fifteen children exist.
      return new ActivityEditPerusahaanBinding((LinearLayout) rootView, btnDeletephoto, btnSimpan,
          btnTakephoto, fieldAlamat, fieldNama, fieldNomorTelepon, inputLayoutAlamat, inputLayoutNama,
          inputLayoutTelpon, isian, ivLogo, tvCabang, tvNoPegawai, tvNomorHp, tvRole);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
