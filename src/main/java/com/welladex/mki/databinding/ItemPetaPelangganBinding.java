/*
 * Wraps the item_peta_pelanggan layout, exposing its marker image and two text views as fields.
 * The inflate overloads create the tree and pass it to bind. bind finds the three ids below the
 * root and either builds the binding or throws for the first absent id.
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
 * Binds the views of R.layout.item_peta_pelanggan. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPetaPelangganBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMarker;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind after all three lookups returned views.
   */
  private ItemPetaPelangganBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMarker, @NonNull AppCompatTextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetaPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetaPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A true attachToParent adds the root with addView afterwards, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_peta_pelanggan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetaPelangganBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.ivMarker;
      // Returns null if no child subtree of the root has this id. A view of another class under it
      // fails here with ClassCastException instead.
      AppCompatImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPetaPelangganBinding((LinearLayout) rootView, ivMarker, tvSubTitle, tvTitle);
    }
    // With three lookups, a missing tvTitle means ivMarker and tvSubTitle were found, and id is
    // R.id.tvTitle when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
