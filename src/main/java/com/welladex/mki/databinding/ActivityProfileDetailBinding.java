/*
 * Wraps activity_profile_detail, whose root is a LinearLayout, and exposes sixteen child views as
 * public final fields. These are a toolbar, a CircleImageView, two AppCompatTextViews named as
 * buttons, a save button, three TextInputLayouts with their TextInputEditTexts, a LinearLayout and
 * four TextViews. inflate inflates the layout and delegates to bind. bind looks up the children by
 * id in a fixed order and stops at the first missing one, throwing with that view's resource name,
 * so any instance returned carries only non-null views. getRoot returns the root view for display.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatTextView, not a button: bind assigns whatever view the layout holds under
   * btn_deletephoto to this type.
   */
  @NonNull
  public final AppCompatTextView btnDeletephoto;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final AppCompatTextView btnTakephoto;

  /**
   * Each text field is bound separately from its TextInputLayout, so callers can reach both the
   * field and the layout that wraps it.
   */
  @NonNull
  public final TextInputEditText fieldAlamat;

  @NonNull
  public final TextInputEditText fieldEmail;

  @NonNull
  public final TextInputEditText fieldNama;

  @NonNull
  public final TextInputLayout inputLayoutAlamat;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutNama;

  @NonNull
  public final LinearLayout isian;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCabang;

  @NonNull
  public final TextView tvNoPegawai;

  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final TextView tvRole;

  /**
   * Private, so every instance goes through bind's null checks first.
   */
  private ActivityProfileDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDeletephoto, @NonNull AppCompatButton btnSimpan,
      @NonNull AppCompatTextView btnTakephoto, @NonNull TextInputEditText fieldAlamat,
      @NonNull TextInputEditText fieldEmail, @NonNull TextInputEditText fieldNama,
      @NonNull TextInputLayout inputLayoutAlamat, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutNama, @NonNull LinearLayout isian,
      @NonNull CircleImageView ivUser, @NonNull Toolbar toolbar, @NonNull TextView tvCabang,
      @NonNull TextView tvNoPegawai, @NonNull TextView tvNomorHp, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.btnDeletephoto = btnDeletephoto;
    this.btnSimpan = btnSimpan;
    this.btnTakephoto = btnTakephoto;
    this.fieldAlamat = fieldAlamat;
    this.fieldEmail = fieldEmail;
    this.fieldNama = fieldNama;
    this.inputLayoutAlamat = inputLayoutAlamat;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutNama = inputLayoutNama;
    this.isian = isian;
    this.ivUser = ivUser;
    this.toolbar = toolbar;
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
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout parameters while still returning the
    // layout root. With true, the inflater would return parent, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_profile_detail, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, so when several views are missing only the first in this
    // order is reported: btn_deletephoto is checked first and tvRole last.
    missingId: {
      // Some layout ids are snake_case, such as btn_deletephoto and iv_user, while others are
      // camelCase, such as btnSimpan. The field names are camelCase in every case, so a search for
      // a field name will not always find its id in the layout.
      id = R.id.btn_deletephoto;
      // If a view with this id exists but is of another type, the assignment throws
      // ClassCastException instead of reaching the missing-id path.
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

      id = R.id.fieldEmail;
      TextInputEditText fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.fieldNama;
      TextInputEditText fieldNama = ViewBindings.findChildViewById(rootView, id);
      if (fieldNama == null) {
        break missingId;
      }

      id = R.id.inputLayoutAlamat;
      TextInputLayout inputLayoutAlamat = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutAlamat == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutNama;
      TextInputLayout inputLayoutNama = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutNama == null) {
        break missingId;
      }

      id = R.id.isian;
      LinearLayout isian = ViewBindings.findChildViewById(rootView, id);
      if (isian == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root fails with
      // ClassCastException after all lookups have passed.
      return new ActivityProfileDetailBinding((LinearLayout) rootView, btnDeletephoto, btnSimpan,
          btnTakephoto, fieldAlamat, fieldEmail, fieldNama, inputLayoutAlamat, inputLayoutEmail,
          inputLayoutNama, isian, ivUser, toolbar, tvCabang, tvNoPegawai, tvNomorHp, tvRole);
    }
    // The resource name makes the exception name the missing view, for example one ending in
    // id/iv_user when only that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
