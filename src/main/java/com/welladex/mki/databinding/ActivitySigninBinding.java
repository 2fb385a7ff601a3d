/*
 * Binds the activity_signin layout, whose root is a RelativeLayout, to fifteen typed view fields.
 * inflate creates the view tree and hands its root to bind. bind looks up each child id in a fixed
 * order, stops at the first one it cannot find and throws with that id's resource name, and
 * otherwise builds the holder in a single constructor call. Callers then reach the views through
 * the public final fields, and getRoot returns the root they all live under.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private. Each field is assigned once,
 * and none is null once bind has returned.
 */
public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCariPegawai;

  @NonNull
  public final AppCompatButton btnSignin;

  @NonNull
  public final LinearLayout container;

  /**
   * This is looked up by its own id rather than through inputKode, so the layout must give the
   * edit text an id of its own. The same holds for the password and phone fields and their input
   * layouts.
   */
  @NonNull
  public final TextInputEditText fieldKode;

  @NonNull
  public final TextInputEditText fieldPassword;

  @NonNull
  public final TextInputEditText fieldPhoneNumber;

  @NonNull
  public final TextInputLayout inputKode;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPhoneNumber;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final AppCompatTextView tvLupaPassword;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes the views in the same order bind finds them. The root is kept private
   * and exposed only through getRoot.
   */
  private ActivitySigninBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnCariPegawai, @NonNull AppCompatButton btnSignin,
      @NonNull LinearLayout container, @NonNull TextInputEditText fieldKode,
      @NonNull TextInputEditText fieldPassword, @NonNull TextInputEditText fieldPhoneNumber,
      @NonNull TextInputLayout inputKode, @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPhoneNumber, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llRegister, @NonNull LinearLayout llTitle, @NonNull TextView tvIp,
      @NonNull AppCompatTextView tvLupaPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCariPegawai = btnCariPegawai;
    this.btnSignin = btnSignin;
    this.container = container;
    this.fieldKode = fieldKode;
    this.fieldPassword = fieldPassword;
    this.fieldPhoneNumber = fieldPhoneNumber;
    this.inputKode = inputKode;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPhoneNumber = inputLayoutPhoneNumber;
    this.ivLogo = ivLogo;
    this.llRegister = llRegister;
    this.llTitle = llTitle;
    this.tvIp = tvIp;
    this.tvLupaPassword = tvLupaPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent shape the layout params, and addView below does the
    // attaching. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below. When it happens, id
    // still holds the id whose lookup returned null.
    missingId: {
      // Lookups run in this order, so if several ids are absent the error names btnCariPegawai
      // before any later one. A view found under a matching id but of another class fails with
      // ClassCastException at the assignment instead.
      id = R.id.btnCariPegawai;
      AppCompatImageButton btnCariPegawai = ViewBindings.findChildViewById(rootView, id);
      if (btnCariPegawai == null) {
        break missingId;
      }

      id = R.id.btnSignin;
      AppCompatButton btnSignin = ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fieldKode;
      TextInputEditText fieldKode = ViewBindings.findChildViewById(rootView, id);
      if (fieldKode == null) {
        break missingId;
      }

      id = R.id.fieldPassword;
      TextInputEditText fieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldPassword == null) {
        break missingId;
      }

      id = R.id.fieldPhoneNumber;
      TextInputEditText fieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputKode;
      TextInputLayout inputKode = ViewBindings.findChildViewById(rootView, id);
      if (inputKode == null) {
        break missingId;
      }

      id = R.id.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.inputLayoutPhoneNumber;
      TextInputLayout inputLayoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPhoneNumber == null) {
        break missingId;
      }

      // The resource ids mix snake_case (iv_logo, ll_register) and camelCase (tvIp), while the
      // fields are all camelCase. A renamed id must be matched here by hand.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_lupaPassword;
      AppCompatTextView tvLupaPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLupaPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every child has been found. So a root of
      // another type throws ClassCastException only when all fifteen views exist; otherwise the
      // missing-view error comes first.
      return new ActivitySigninBinding((RelativeLayout) rootView, btnCariPegawai, btnSignin,
          container, fieldKode, fieldPassword, fieldPhoneNumber, inputKode, inputLayoutPassword,
          inputLayoutPhoneNumber, ivLogo, llRegister, llTitle, tvIp, tvLupaPassword, tvTitle);
    }
    // The message carries the readable resource name of the first missing view instead of its raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
