/*
 * Binds the item_va layout's two text views, tvBank and tvNumber, into one object. The inflate
 * overloads build the view tree and pass its root to bind, which finds both children by id and
 * either returns the wrapper or throws, naming the first id it could not find.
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
 * Binds the views of R.layout.item_va. The root must be a LinearLayout, and every public
 * field is non-null once bind returns.
 */
public final class ItemVaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvBank;

  @NonNull
  public final AppCompatTextView tvNumber;

  private ItemVaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvBank,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.tvBank = tvBank;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent supplies layout params only. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_va, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVaBinding bind(@NonNull View rootView) {
    int id;
    // If tvBank is found but tvNumber is not, id is R.id.tvNumber when the break leaves this
    // block, and the message names tvNumber.
    missingId: {
      id = R.id.tvBank;
      // The generic result is cast on assignment, so a view with this id that is not an
      // AppCompatTextView throws ClassCastException.
      AppCompatTextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, and throws
      // ClassCastException for any other root type.
      return new ItemVaBinding((LinearLayout) rootView, tvBank, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
