/*
 * Inflates R.layout.fragment_dashboard_new, whose root is a NestedScrollView, and exposes thirty
 * required descendants: a card, a logo image, content rows, a gauge, a menu list and paired label
 * and value text views. inflate always delegates to bind. bind looks up every id in field
 * declaration order, stops at the first one not found and throws naming it, so only a complete set
 * reaches the constructor. Adding a view means adding a field, a constructor parameter, a lookup
 * block and a call argument, all in matching positions.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

import pl.pawelkleczkowski.customgauge.CustomGauge;

public final class FragmentDashboardNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; never null, because the constructor is only reached after the inflated
   * root has been cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the first lookup in bind, so a layout lacking this card is reported before any other
   * missing id.
   */
  @NonNull
  public final CardView cvPerformanceInfo;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The row fields run from llKonten2 to llKonten7 plus llKontenB; there is no llKonten1 field,
   * although label and value views numbered 1 exist below.
   */
  @NonNull
  public final LinearLayout llKonten2;

  @NonNull
  public final LinearLayout llKonten3;

  @NonNull
  public final LinearLayout llKonten4;

  @NonNull
  public final LinearLayout llKonten5;

  @NonNull
  public final LinearLayout llKonten6;

  @NonNull
  public final LinearLayout llKonten7;

  @NonNull
  public final LinearLayout llKontenB;

  /**
   * A view of another type under this id would fail with ClassCastException when it is assigned in
   * bind, since findChildViewById is generic over the return type.
   */
  @NonNull
  public final CustomGauge performanceGauge;

  /**
   * The binding only hands out this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Declared as a plain TextView, unlike most text fields here, which are AppCompatTextView; the
   * matching lookup in bind uses the same type.
   */
  @NonNull
  public final TextView tvLoading;

  /**
   * Labels 1 to 7 pair by number with tvValueKonten1 to tvValueKonten7; bind looks up all seven
   * labels before any value.
   */
  @NonNull
  public final AppCompatTextView tvLabelKonten1;

  @NonNull
  public final AppCompatTextView tvLabelKonten2;

  @NonNull
  public final AppCompatTextView tvLabelKonten3;

  @NonNull
  public final AppCompatTextView tvLabelKonten4;

  @NonNull
  public final AppCompatTextView tvLabelKonten5;

  @NonNull
  public final AppCompatTextView tvLabelKonten6;

  @NonNull
  public final AppCompatTextView tvLabelKonten7;

  /**
   * tvLastUpdate, tvPanduan and tvUrl sit between the label and value groups, and bind checks them
   * in that same position.
   */
  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final AppCompatTextView tvPanduan;

  @NonNull
  public final AppCompatTextView tvUrl;

  @NonNull
  public final AppCompatTextView tvValueKonten1;

  @NonNull
  public final AppCompatTextView tvValueKonten2;

  @NonNull
  public final AppCompatTextView tvValueKonten3;

  @NonNull
  public final AppCompatTextView tvValueKonten4;

  @NonNull
  public final AppCompatTextView tvValueKonten5;

  @NonNull
  public final AppCompatTextView tvValueKonten6;

  @NonNull
  public final AppCompatTextView tvValueKonten7;

  /**
   * The last field, the last lookup in bind and the last constructor argument.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order must match the argument order at the call in bind. Many neighbours share the
   * type AppCompatTextView or LinearLayout, so swapping two of them would still compile and bind
   * the wrong views.
   */
  private FragmentDashboardNewBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cvPerformanceInfo, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llKonten2, @NonNull LinearLayout llKonten3,
      @NonNull LinearLayout llKonten4, @NonNull LinearLayout llKonten5,
      @NonNull LinearLayout llKonten6, @NonNull LinearLayout llKonten7,
      @NonNull LinearLayout llKontenB, @NonNull CustomGauge performanceGauge,
      @NonNull RecyclerView rvMenu, @NonNull TextView tvLoading,
      @NonNull AppCompatTextView tvLabelKonten1, @NonNull AppCompatTextView tvLabelKonten2,
      @NonNull AppCompatTextView tvLabelKonten3, @NonNull AppCompatTextView tvLabelKonten4,
      @NonNull AppCompatTextView tvLabelKonten5, @NonNull AppCompatTextView tvLabelKonten6,
      @NonNull AppCompatTextView tvLabelKonten7, @NonNull AppCompatTextView tvLastUpdate,
      @NonNull AppCompatTextView tvPanduan, @NonNull AppCompatTextView tvUrl,
      @NonNull AppCompatTextView tvValueKonten1, @NonNull AppCompatTextView tvValueKonten2,
      @NonNull AppCompatTextView tvValueKonten3, @NonNull AppCompatTextView tvValueKonten4,
      @NonNull AppCompatTextView tvValueKonten5, @NonNull AppCompatTextView tvValueKonten6,
      @NonNull AppCompatTextView tvValueKonten7, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cvPerformanceInfo = cvPerformanceInfo;
    this.ivLogo = ivLogo;
    this.llKonten2 = llKonten2;
    this.llKonten3 = llKonten3;
    this.llKonten4 = llKonten4;
    this.llKonten5 = llKonten5;
    this.llKonten6 = llKonten6;
    this.llKonten7 = llKonten7;
    this.llKontenB = llKontenB;
    this.performanceGauge = performanceGauge;
    this.rvMenu = rvMenu;
    this.tvLoading = tvLoading;
    this.tvLabelKonten1 = tvLabelKonten1;
    this.tvLabelKonten2 = tvLabelKonten2;
    this.tvLabelKonten3 = tvLabelKonten3;
    this.tvLabelKonten4 = tvLabelKonten4;
    this.tvLabelKonten5 = tvLabelKonten5;
    this.tvLabelKonten6 = tvLabelKonten6;
    this.tvLabelKonten7 = tvLabelKonten7;
    this.tvLastUpdate = tvLastUpdate;
    this.tvPanduan = tvPanduan;
    this.tvUrl = tvUrl;
    this.tvValueKonten1 = tvValueKonten1;
    this.tvValueKonten2 = tvValueKonten2;
    this.tvValueKonten3 = tvValueKonten3;
    this.tvValueKonten4 = tvValueKonten4;
    this.tvValueKonten5 = tvValueKonten5;
    this.tvValueKonten6 = tvValueKonten6;
    this.tvValueKonten7 = tvValueKonten7;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the NestedScrollView root gets no LayoutParams from its layout attributes at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the NestedScrollView itself while
    // still using parent to build its LayoutParams. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_dashboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, and its id is reported below.
    int id;
    missingId: {
      // Each block assigns id before searching, so a break leaves the failed id in place for the
      // message at the end.
      id = R.id.cvPerformanceInfo;
      CardView cvPerformanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvPerformanceInfo == null) {
        break missingId;
      }

      // The layout id is iv_logo while the field is ivLogo; the lookup uses the layout's spelling.
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llKonten2;
      LinearLayout llKonten2 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten2 == null) {
        break missingId;
      }

      id = R.id.llKonten3;
      LinearLayout llKonten3 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten3 == null) {
        break missingId;
      }

      id = R.id.llKonten4;
      LinearLayout llKonten4 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten4 == null) {
        break missingId;
      }

      id = R.id.llKonten5;
      LinearLayout llKonten5 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten5 == null) {
        break missingId;
      }

      id = R.id.llKonten6;
      LinearLayout llKonten6 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten6 == null) {
        break missingId;
      }

      id = R.id.llKonten7;
      LinearLayout llKonten7 = ViewBindings.findChildViewById(rootView, id);
      if (llKonten7 == null) {
        break missingId;
      }

      id = R.id.llKontenB;
      LinearLayout llKontenB = ViewBindings.findChildViewById(rootView, id);
      if (llKontenB == null) {
        break missingId;
      }

      // If the gauge is missing, the card, the logo and all seven rows have already been found,
      // and the thirty-view set still stops here.
      id = R.id.performanceGauge;
      CustomGauge performanceGauge = ViewBindings.findChildViewById(rootView, id);
      if (performanceGauge == null) {
        break missingId;
      }

      // rv_menu and tv_loading use underscore ids, unlike the camel-case ids around them; renaming
      // either in the layout requires changing this lookup.
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The seven label lookups run consecutively; for example, a missing tvLabelKonten4 is
      // reported even if labels 5 to 7 and all values are present.
      id = R.id.tvLabelKonten1;
      AppCompatTextView tvLabelKonten1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten1 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten2;
      AppCompatTextView tvLabelKonten2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten2 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten3;
      AppCompatTextView tvLabelKonten3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten3 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten4;
      AppCompatTextView tvLabelKonten4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten4 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten5;
      AppCompatTextView tvLabelKonten5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten5 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten6;
      AppCompatTextView tvLabelKonten6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten6 == null) {
        break missingId;
      }

      id = R.id.tvLabelKonten7;
      AppCompatTextView tvLabelKonten7 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKonten7 == null) {
        break missingId;
      }

      id = R.id.tvLastUpdate;
      AppCompatTextView tvLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tvPanduan;
      AppCompatTextView tvPanduan = ViewBindings.findChildViewById(rootView, id);
      if (tvPanduan == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      AppCompatTextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The value lookups mirror the labels from 1 to 7 and come after tvUrl.
      id = R.id.tvValueKonten1;
      AppCompatTextView tvValueKonten1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten1 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten2;
      AppCompatTextView tvValueKonten2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten2 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten3;
      AppCompatTextView tvValueKonten3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten3 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten4;
      AppCompatTextView tvValueKonten4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten4 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten5;
      AppCompatTextView tvValueKonten5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten5 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten6;
      AppCompatTextView tvValueKonten6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten6 == null) {
        break missingId;
      }

      id = R.id.tvValueKonten7;
      AppCompatTextView tvValueKonten7 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueKonten7 == null) {
        break missingId;
      }

      // The final check; passing it means all thirty descendants exist under this root.
      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a NestedScrollView.
      return new FragmentDashboardNewBinding((NestedScrollView) rootView, cvPerformanceInfo, ivLogo,
          llKonten2, llKonten3, llKonten4, llKonten5, llKonten6, llKonten7, llKontenB,
          performanceGauge, rvMenu, tvLoading, tvLabelKonten1, tvLabelKonten2, tvLabelKonten3,
          tvLabelKonten4, tvLabelKonten5, tvLabelKonten6, tvLabelKonten7, tvLastUpdate, tvPanduan,
          tvUrl, tvValueKonten1, tvValueKonten2, tvValueKonten3, tvValueKonten4, tvValueKonten5,
          tvValueKonten6, tvValueKonten7, tvVersion);
    }
    // getResourceName turns the numeric id into a "package:type/entry" string; for example, a
    // missing rv_menu yields a message ending in ":id/rv_menu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
