/*
 * Binds an item_pb_teknik row, whose root LinearLayout contains one RecyclerView and five text
 * views. inflate creates the row and then calls bind. bind resolves recycleView first and the text
 * views after it, and throws as soon as one is absent. Only a successful bind constructs an
 * instance, so the public fields are never null on a live binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

/**
 * Binds the views of R.layout.item_pb_teknik. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemPbTeknikBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored. Nothing here gives this list an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvAlasan;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvKategori;

  @NonNull
  public final AppCompatTextView tvWaktuPengambilan;

  private ItemPbTeknikBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvAlasan, @NonNull TextView tvCreatedAt,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvKategori,
      @NonNull AppCompatTextView tvWaktuPengambilan) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvAlasan = tvAlasan;
    this.tvCreatedAt = tvCreatedAt;
    this.tvInfo = tvInfo;
    this.tvKategori = tvKategori;
    this.tvWaktuPengambilan = tvWaktuPengambilan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPbTeknikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPbTeknikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the row take parent-based layout
    // parameters without being added twice. The explicit addView below is the only place it joins
    // parent.
    View root = inflater.inflate(R.layout.item_pb_teknik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPbTeknikBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycleView is checked first, so when it is missing the message names it even if text
      // views are missing too.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tvAlasan;
      AppCompatTextView tvAlasan = ViewBindings.findChildViewById(rootView, id);
      if (tvAlasan == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      // tvCreatedAt is the only child typed as a plain TextView. The remaining text views must be
      // AppCompatTextView, or their assignments throw ClassCastException.
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvKategori;
      AppCompatTextView tvKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvKategori == null) {
        break missingId;
      }

      id = R.id.tvWaktuPengambilan;
      AppCompatTextView tvWaktuPengambilan = ViewBindings.findChildViewById(rootView, id);
      if (tvWaktuPengambilan == null) {
        break missingId;
      }

      return new ItemPbTeknikBinding((LinearLayout) rootView, recycleView, tvAlasan, tvCreatedAt,
          tvInfo, tvKategori, tvWaktuPengambilan);
    }
    // Reached only through a break, so id is the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
