/*
 * Binds the widget_barchart layout: a RelativeLayout root containing a BarChart, a LinearLayout, a
 * SpinKitView, an AutofitTextView and an AppCompatTextView. inflate builds the tree and passes its
 * root to bind, which finds the five children by id and builds the binding only when every one is
 * found. getRoot and the five public fields are the whole interface, and all are fixed at
 * construction.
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.ybq.android.spinkit.SpinKitView;

import me.grantland.widget.AutofitTextView;

public final class WidgetBarchartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SpinKitView spin;

  /**
   * Bound as AutofitTextView, so the view with id tvLabel in this layout must be of that class, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private WidgetBarchartBinding(@NonNull RelativeLayout rootView, @NonNull BarChart barChart,
      @NonNull LinearLayout llContent, @NonNull SpinKitView spin, @NonNull AutofitTextView tvLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.llContent = llContent;
    this.spin = spin;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters during inflation. The root is attached
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBarchartBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // The checks run in the order barChart, ll_content, spin, tvLabel, tv_title, and the first
    // absent id ends the block. So with spin and tv_title both absent, the message names spin.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.spin;
      SpinKitView spin = ViewBindings.findChildViewById(rootView, id);
      if (spin == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AutofitTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetBarchartBinding((RelativeLayout) rootView, barChart, llContent, spin,
          tvLabel, tvTitle);
    }
    // The numeric id is turned into its resource name so the NullPointerException message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
