/*
 * Binds the widget_data layout: a RelativeLayout root holding a LinearLayout, a PieChart, a
 * SpinKitView, an AppCompatTextView and an AutofitTextView. inflate creates the tree and hands the
 * root to bind, which finds the five children by id and builds the binding only after all are
 * present. Every field is final and is set once in the constructor.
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.ybq.android.spinkit.SpinKitView;

import me.grantland.widget.AutofitTextView;

public final class WidgetDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final SpinKitView spin;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Bound as AutofitTextView, so the view under tvValue must be of that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvValue;

  private WidgetDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent,
      @NonNull PieChart pieChart, @NonNull SpinKitView spin, @NonNull AppCompatTextView tvLabel,
      @NonNull AutofitTextView tvValue) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.pieChart = pieChart;
    this.spin = spin;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView below runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDataBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // The order ll_content, pieChart, spin, tvLabel, tvValue decides which id is reported. With
    // pieChart and tvValue both absent, the break at pieChart exits first and pieChart is named.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.spin;
      SpinKitView spin = ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AutofitTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException even though every
      // child was found.
      return new WidgetDataBinding((RelativeLayout) rootView, llContent, pieChart, spin, tvLabel,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
