/*
 * Binds the fragment_closing_today_total layout, whose root is a SmartRefreshLayout from an
 * external refresh library that contains a LinearLayout, a detail button and two text views.
 * inflate produces the root, and bind resolves four children by id and fails on the first one that
 * is absent. The root is exposed twice, through getRoot and through the refreshLayout field, and
 * both refer to the same object.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentClosingTodayTotalBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatButton btnDetailClosing;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvNominalClosing;

  private FragmentClosingTodayTotalBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatButton btnDetailClosing, @NonNull LinearLayout llContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvNominalClosing) {
    this.rootView = rootView;
    this.btnDetailClosing = btnDetailClosing;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.tvInfo = tvInfo;
    this.tvNominalClosing = tvNominalClosing;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosingTodayTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosingTodayTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_closing_today_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosingTodayTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDetailClosing;
      AppCompatButton btnDetailClosing = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailClosing == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The refresh layout is the root itself rather than a child, so it is taken by casting
      // rootView instead of by a child lookup, and no id check or break guards it.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The resource id here is tv_info while the field is tvInfo, so searching the layout for the
      // field name will not find this id.
      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNominalClosing;
      AppCompatTextView tvNominalClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvNominalClosing == null) {
        break missingId;
      }

      // rootView is cast again here and refreshLayout passes the same instance, so the holder's
      // root and its refreshLayout field are always identical.
      return new FragmentClosingTodayTotalBinding((SmartRefreshLayout) rootView, btnDetailClosing,
          llContent, refreshLayout, tvInfo, tvNominalClosing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
