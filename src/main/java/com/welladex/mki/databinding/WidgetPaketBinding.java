/*
 * Binds the widget_paket layout, whose root is a RelativeLayout, to fourteen typed children: three
 * LinearLayouts and eleven AppCompatTextViews. Both inflate overloads inflate without attaching,
 * optionally add the view to a parent, and then delegate to bind. bind finds each child by ID in a
 * fixed sequence and constructs the binding only if all fourteen exist; otherwise it throws with
 * the first missing ID's resource name. Fields are public and final, set once in the private
 * constructor.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

public final class WidgetPaketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInternet;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final AppCompatTextView tvBiayaAdministrasi;

  @NonNull
  public final AppCompatTextView tvBiayaPemasangan;

  @NonNull
  public final AppCompatTextView tvBiayaPerbulan;

  /**
   * Bound from R.id.tv_info; the underscored ID becomes the camel-case field name.
   */
  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInternetBiayaPerbulan;

  @NonNull
  public final AppCompatTextView tvInternetNama;

  @NonNull
  public final AppCompatTextView tvJenisLayanan;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTvBiayaPerbulan;

  @NonNull
  public final AppCompatTextView tvTvNama;

  /**
   * Private so that instances come only from bind, whose null checks guarantee the non-null
   * arguments.
   */
  private WidgetPaketBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llInternet, @NonNull LinearLayout llTv,
      @NonNull AppCompatTextView tvBiayaAdministrasi,
      @NonNull AppCompatTextView tvBiayaPemasangan, @NonNull AppCompatTextView tvBiayaPerbulan,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvInternetBiayaPerbulan,
      @NonNull AppCompatTextView tvInternetNama, @NonNull AppCompatTextView tvJenisLayanan,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTvBiayaPerbulan, @NonNull AppCompatTextView tvTvNama) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llInternet = llInternet;
    this.llTv = llTv;
    this.tvBiayaAdministrasi = tvBiayaAdministrasi;
    this.tvBiayaPemasangan = tvBiayaPemasangan;
    this.tvBiayaPerbulan = tvBiayaPerbulan;
    this.tvInfo = tvInfo;
    this.tvInternetBiayaPerbulan = tvInternetBiayaPerbulan;
    this.tvInternetNama = tvInternetNama;
    this.tvJenisLayanan = tvJenisLayanan;
    this.tvNama = tvNama;
    this.tvStatus = tvStatus;
    this.tvTvBiayaPerbulan = tvTvBiayaPerbulan;
    this.tvTvNama = tvTvNama;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than plain View, so callers get the root's own type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static WidgetPaketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPaketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the widget_paket root itself, which is what bind
    // expects; attaching to parent happens separately below.
    View root = inflater.inflate(R.layout.widget_paket, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPaketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the constructor call; id then still holds the ID that was
    // being looked up when the null was found.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llInternet;
      LinearLayout llInternet = ViewBindings.findChildViewById(rootView, id);
      if (llInternet == null) {
        break missingId;
      }

      id = R.id.llTv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.tvBiayaAdministrasi;
      AppCompatTextView tvBiayaAdministrasi = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaAdministrasi == null) {
        break missingId;
      }

      id = R.id.tvBiayaPemasangan;
      AppCompatTextView tvBiayaPemasangan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPemasangan == null) {
        break missingId;
      }

      id = R.id.tvBiayaPerbulan;
      AppCompatTextView tvBiayaPerbulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPerbulan == null) {
        break missingId;
      }

      // This lookup uses R.id.tv_info, the only underscored ID in this layout, unlike the
      // camel-case IDs around it.
      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInternetBiayaPerbulan;
      AppCompatTextView tvInternetBiayaPerbulan = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetBiayaPerbulan == null) {
        break missingId;
      }

      id = R.id.tvInternetNama;
      AppCompatTextView tvInternetNama = ViewBindings.findChildViewById(rootView, id);
      if (tvInternetNama == null) {
        break missingId;
      }

      id = R.id.tvJenisLayanan;
      AppCompatTextView tvJenisLayanan = ViewBindings.findChildViewById(rootView, id);
      if (tvJenisLayanan == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTvBiayaPerbulan;
      AppCompatTextView tvTvBiayaPerbulan = ViewBindings.findChildViewById(rootView, id);
      if (tvTvBiayaPerbulan == null) {
        break missingId;
      }

      id = R.id.tvTvNama;
      AppCompatTextView tvTvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvTvNama == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so binding a view whose root is another type fails
      // with ClassCastException after all lookups succeed.
      return new WidgetPaketBinding((RelativeLayout) rootView, llContent, llInternet, llTv,
          tvBiayaAdministrasi, tvBiayaPemasangan, tvBiayaPerbulan, tvInfo, tvInternetBiayaPerbulan,
          tvInternetNama, tvJenisLayanan, tvNama, tvStatus, tvTvBiayaPerbulan, tvTvNama);
    }
    // If llContent is present but llInternet is missing, id holds R.id.llInternet here, and the
    // message ends with that ID's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
