/*
 * Gives typed access to fifteen named views in the R.layout.fragment_profile layout, whose root is
 * a LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each id under that root in a fixed order. It either returns a binding that holds every view,
 * or throws and names the first id it could not find. The fields are set once in the private
 * constructor, so callers read views through them and reach the tree through getRoot.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** View binding for the profile fragment layout. */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private so callers reach it through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCabang;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvLeave;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNomorHp;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUbahPassword;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivUser,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nsContent,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCabang, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvEdit, @NonNull AppCompatTextView tvLeave,
      @NonNull TextView tvNama, @NonNull TextView tvNomorHp, @NonNull TextView tvRole,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUbahPassword,
      @NonNull TextView tvUsername, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.llContent = llContent;
    this.nsContent = nsContent;
    this.rlTop = rlTop;
    this.tvCabang = tvCabang;
    this.tvDetail = tvDetail;
    this.tvEdit = tvEdit;
    this.tvLeave = tvLeave;
    this.tvNama = tvNama;
    this.tvNomorHp = tvNomorHp;
    this.tvRole = tvRole;
    this.tvTitle = tvTitle;
    this.tvUbahPassword = tvUbahPassword;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater would return the
    // parent and bind would receive the wrong root. Here the parent only supplies layout params,
    // and the add happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds the failing id. Falling through to the return means all fifteen lookups succeeded.
    missingId: {
      // Lookups run in field-name order, so only the first absent view is reported. If both tvNama
      // and tvRole are missing, the block stops at R.id.tvNama and the message names that id.
      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nsContent;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCabang;
      TextView tvCabang = ViewBindings.findChildViewById(rootView, id);
      if (tvCabang == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLeave;
      AppCompatTextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNomorHp;
      TextView tvNomorHp = ViewBindings.findChildViewById(rootView, id);
      if (tvNomorHp == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUbahPassword;
      AppCompatTextView tvUbahPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvUbahPassword == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException, even after every lookup has passed.
      return new FragmentProfileBinding((LinearLayout) rootView, ivUser, llContent, nsContent,
          rlTop, tvCabang, tvDetail, tvEdit, tvLeave, tvNama, tvNomorHp, tvRole, tvTitle,
          tvUbahPassword, tvUsername, tvVersion);
    }
    // getResourceName returns the full package:type/entry name, so a missing tvVersion is reported
    // as com.welladex.mki:id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
