/*
 * Binds the activity_admin_permintaan_main2 layout. Its root is a ConstraintLayout and no child
 * views are exposed: inflate builds the view tree, bind only wraps the root, and getRoot is the
 * sole accessor.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.welladex.mki.R;

public final class ActivityAdminPermintaanMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAdminPermintaanMain2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminPermintaanMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminPermintaanMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only contributes layout parameters; adding to parent
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_admin_permintaan_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminPermintaanMain2Binding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that a root was given; null fails here with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException rather than
    // the NullPointerException above.
    return new ActivityAdminPermintaanMain2Binding((ConstraintLayout) rootView);
  }
}
