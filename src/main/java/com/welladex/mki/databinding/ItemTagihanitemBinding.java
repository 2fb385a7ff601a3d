/*
 * Gives typed access to the five text views of the item_tagihanitem layout. The inflate methods
 * create the row and defer to bind. bind looks the views up in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_tagihanitem. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemTagihanitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBiaya;

  @NonNull
  public final AppCompatTextView tvBiayaPremium;

  @NonNull
  public final AppCompatTextView tvBiayaReguler;

  @NonNull
  public final AppCompatTextView tvKodeTagihan;

  @NonNull
  public final AppCompatTextView tvNama;

  /**
   * Private, so bind is the single place instances are made, after every argument has been
   * checked.
   */
  private ItemTagihanitemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvBiaya,
      @NonNull AppCompatTextView tvBiayaPremium, @NonNull AppCompatTextView tvBiayaReguler,
      @NonNull AppCompatTextView tvKodeTagihan, @NonNull AppCompatTextView tvNama) {
    this.rootView = rootView;
    this.tvBiaya = tvBiaya;
    this.tvBiayaPremium = tvBiayaPremium;
    this.tvBiayaReguler = tvBiayaReguler;
    this.tvKodeTagihan = tvKodeTagihan;
    this.tvNama = tvNama;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagihanitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagihanitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is used only for layout params, and addView
    // below does the attach. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tagihanitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagihanitemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break from this block leaves the failing
    // id for the message. If tvBiaya, tvBiayaPremium and tvBiayaReguler are present but
    // tvKodeTagihan is absent, the message names tvKodeTagihan and tvNama is never searched.
    missingId: {
      id = R.id.tvBiaya;
      // Assignment casts the generic result, so a non-AppCompatTextView view with this id throws
      // ClassCastException.
      AppCompatTextView tvBiaya = ViewBindings.findChildViewById(rootView, id);
      if (tvBiaya == null) {
        break missingId;
      }

      id = R.id.tvBiayaPremium;
      AppCompatTextView tvBiayaPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaPremium == null) {
        break missingId;
      }

      id = R.id.tvBiayaReguler;
      AppCompatTextView tvBiayaReguler = ViewBindings.findChildViewById(rootView, id);
      if (tvBiayaReguler == null) {
        break missingId;
      }

      id = R.id.tvKodeTagihan;
      AppCompatTextView tvKodeTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvKodeTagihan == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException even
      // after every child was found.
      return new ItemTagihanitemBinding((LinearLayout) rootView, tvBiaya, tvBiayaPremium,
          tvBiayaReguler, tvKodeTagihan, tvNama);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
