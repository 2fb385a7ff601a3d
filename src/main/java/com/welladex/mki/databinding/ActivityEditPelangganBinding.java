/*
 * Binds the views of the activity_edit_pelanggan layout to typed, final fields so an activity can
 * reach them without repeated lookups. Either inflate overload loads the layout detached, adds it
 * to a parent only on request, and passes the resulting tree to bind. bind looks up every required
 * child by id in a fixed order. If all are found, it builds the binding through the private
 * constructor. Otherwise it throws, naming the first id it could not find, so a returned binding
 * never has a null field.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.IsianAlamatPelangganWidget;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEditPelangganBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; typed RelativeLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCluster;

  @NonNull
  public final AppCompatButton btnSimpan;

  @NonNull
  public final CardView cvEditAlamatPelanggan;

  @NonNull
  public final CardView cvEditDataPelanggan;

  @NonNull
  public final TextInputEditText fieldEmail;

  @NonNull
  public final TextInputEditText fieldNama;

  @NonNull
  public final TextInputEditText fieldNomorHp;

  @NonNull
  public final TextInputEditText fieldNomorTelepon;

  @NonNull
  public final LinearLayout llCluster;

  @NonNull
  public final IsianAlamatPelangganWidget widgetAlamatPelanggan;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private ActivityEditPelangganBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCluster,
      @NonNull AppCompatButton btnSimpan, @NonNull CardView cvEditAlamatPelanggan,
      @NonNull CardView cvEditDataPelanggan, @NonNull TextInputEditText fieldEmail,
      @NonNull TextInputEditText fieldNama, @NonNull TextInputEditText fieldNomorHp,
      @NonNull TextInputEditText fieldNomorTelepon, @NonNull LinearLayout llCluster,
      @NonNull IsianAlamatPelangganWidget widgetAlamatPelanggan) {
    this.rootView = rootView;
    this.btnCluster = btnCluster;
    this.btnSimpan = btnSimpan;
    this.cvEditAlamatPelanggan = cvEditAlamatPelanggan;
    this.cvEditDataPelanggan = cvEditDataPelanggan;
    this.fieldEmail = fieldEmail;
    this.fieldNama = fieldNama;
    this.fieldNomorHp = fieldNomorHp;
    this.fieldNomorTelepon = fieldNomorTelepon;
    this.llCluster = llCluster;
    this.widgetAlamatPelanggan = widgetAlamatPelanggan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching. With true, LayoutInflater returns the parent instead of
    // the layout's root, and bind would then search the wrong tree. Passing parent still lets the
    // root pick up layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_edit_pelanggan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPelangganBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block and skips the return. Because id is set
    // just before each lookup, after a break it holds exactly the id that was missing.
    missingId: {
      id = R.id.btnCluster;
      // The result is cast to the declared type here, so a view with the right id but another
      // class throws ClassCastException instead of taking the missing-id path.
      Button btnCluster = ViewBindings.findChildViewById(rootView, id);
      if (btnCluster == null) {
        break missingId;
      }

      id = R.id.btnSimpan;
      AppCompatButton btnSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btnSimpan == null) {
        break missingId;
      }

      // Checks stop at the first gap. If both cvEditAlamatPelanggan and fieldEmail are absent,
      // only cvEditAlamatPelanggan is reported.
      id = R.id.cvEditAlamatPelanggan;
      CardView cvEditAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvEditAlamatPelanggan == null) {
        break missingId;
      }

      id = R.id.cvEditDataPelanggan;
      CardView cvEditDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvEditDataPelanggan == null) {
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

      id = R.id.fieldNomorHp;
      TextInputEditText fieldNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorHp == null) {
        break missingId;
      }

      id = R.id.fieldNomorTelepon;
      TextInputEditText fieldNomorTelepon = ViewBindings.findChildViewById(rootView, id);
      if (fieldNomorTelepon == null) {
        break missingId;
      }

      id = R.id.ll_cluster;
      LinearLayout llCluster = ViewBindings.findChildViewById(rootView, id);
      if (llCluster == null) {
        break missingId;
      }

      id = R.id.widgetAlamatPelanggan;
      IsianAlamatPelangganWidget widgetAlamatPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlamatPelanggan == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout. Another root class fails here, and
      // only after all ten child lookups have passed.
      return new ActivityEditPelangganBinding((RelativeLayout) rootView, btnCluster, btnSimpan,
          cvEditAlamatPelanggan, cvEditDataPelanggan, fieldEmail, fieldNama, fieldNomorHp,
          fieldNomorTelepon, llCluster, widgetAlamatPelanggan);
    }
    // This line is reached only through a break. The name comes back in package:type/entry form,
    // for example com.welladex.mki:id/btnCluster, which points straight at the layout entry to
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the non-null promise of both inflate overloads,
    // which return bind's result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
