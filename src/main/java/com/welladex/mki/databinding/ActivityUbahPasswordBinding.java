/*
 * Binds the views of the activity_ubah_password layout to typed public fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up eleven required children by id in a fixed order and stops at the first
 * one that is absent. When all eleven are found, it passes them, with the root cast to
 * LinearLayout, to the private constructor. No field is reassigned afterwards, so the binding
 * refers to the same view instances for as long as it is kept.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUbahPasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final TextInputEditText fieldKonfirmasiPasswordBaru;

  @NonNull
  public final TextInputEditText fieldPasswordBaru;

  @NonNull
  public final TextInputEditText fieldPasswordLama;

  @NonNull
  public final TextInputLayout inputLayoutNama;

  @NonNull
  public final LinearLayout isian;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityUbahPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSimpan, @NonNull TextInputEditText fieldKonfirmasiPasswordBaru,
      @NonNull TextInputEditText fieldPasswordBaru, @NonNull TextInputEditText fieldPasswordLama,
      @NonNull TextInputLayout inputLayoutNama, @NonNull LinearLayout isian,
      @NonNull CircleImageView ivUser, @NonNull Toolbar toolbar, @NonNull TextView tvNama,
      @NonNull TextView tvNomorHp, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnSimpan = btnSimpan;
    this.fieldKonfirmasiPasswordBaru = fieldKonfirmasiPasswordBaru;
    this.fieldPasswordBaru = fieldPasswordBaru;
    this.fieldPasswordLama = fieldPasswordLama;
    this.inputLayoutNama = inputLayoutNama;
    this.isian = isian;
    this.ivUser = ivUser;
    this.toolbar = toolbar;
    this.tvNama = tvNama;
    this.tvNomorHp = tvNomorHp;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUbahPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUbahPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from it. Attaching
    // is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ubah_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUbahPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported.
    int id;
    // Example: if only tvNama is absent, the first eight lookups succeed and id is R.id.tvNama at
    // the break. tvNomorHp and tvUsername are then never searched.
    missingId: {
      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      id = R.id.fieldKonfirmasiPasswordBaru;
      TextInputEditText fieldKonfirmasiPasswordBaru = ViewBindings.findChildViewById(rootView, id);
      if (fieldKonfirmasiPasswordBaru == null) {
        break missingId;
      }

      id = R.id.fieldPasswordBaru;
      TextInputEditText fieldPasswordBaru = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordBaru == null) {
        break missingId;
      }

      id = R.id.fieldPasswordLama;
      TextInputEditText fieldPasswordLama = ViewBindings.findChildViewById(rootView, id);
      if (fieldPasswordLama == null) {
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

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      TextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityUbahPasswordBinding((LinearLayout) rootView, btnSimpan,
          fieldKonfirmasiPasswordBaru, fieldPasswordBaru, fieldPasswordLama, inputLayoutNama,
          isian, ivUser, toolbar, tvNama, tvNomorHp, tvUsername);
    }
    // getResourceName turns the int into package:type/entry form, such as <package>:id/tvNama.
    // Only the first missing view is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
