/*
 * Binds the activity_closing_detail_tagihan_bulanan layout, whose root is a LinearLayout, to
 * thirteen public view fields. Twelve of them are children found by id, and one is the root
 * itself. inflate creates the tree and passes its root to bind, which resolves the children in a
 * fixed order and stops at the first one absent. A constructed binding therefore has every field
 * non-null, and no field changes after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityClosingDetailTagihanBulananBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A LinearLayout and the same object as rootView: bind assigns it by casting the root, not by
   * looking up an id.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlDate;

  /**
   * Typed as the me.grantland AutofitTextView rather than AppCompat, unlike the other text fields,
   * and bind casts the found view to this type.
   */
  @NonNull
  public final AutofitTextView tvAdminClosing;

  @NonNull
  public final AppCompatTextView tvBulan;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final AppCompatTextView tvJumlahPembayaran;

  @NonNull
  public final AppCompatTextView tvJumlahTagihan;

  @NonNull
  public final AppCompatTextView tvNilai;

  @NonNull
  public final AppCompatTextView tvTanggal;

  /**
   * Private, so instances come only from bind. It stores the references as given and performs no
   * checks of its own.
   */
  private ActivityClosingDetailTagihanBulananBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdmin, @NonNull RecyclerView recycleView,
      @NonNull LinearLayout refreshLayout, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlDate, @NonNull AutofitTextView tvAdminClosing,
      @NonNull AppCompatTextView tvBulan, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInfoPencarian, @NonNull AppCompatTextView tvJumlahPembayaran,
      @NonNull AppCompatTextView tvJumlahTagihan, @NonNull AppCompatTextView tvNilai,
      @NonNull AppCompatTextView tvTanggal) {
    this.rootView = rootView;
    this.llAdmin = llAdmin;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlContent = rlContent;
    this.rlDate = rlDate;
    this.tvAdminClosing = tvAdminClosing;
    this.tvBulan = tvBulan;
    this.tvInfo = tvInfo;
    this.tvInfoPencarian = tvInfoPencarian;
    this.tvJumlahPembayaran = tvJumlahPembayaran;
    this.tvJumlahTagihan = tvJumlahTagihan;
    this.tvNilai = tvNilai;
    this.tvTanggal = tvTanggal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClosingDetailTagihanBulananBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClosingDetailTagihanBulananBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_closing_detail_tagihan_bulanan, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet this call runs whenever attachToParent is true, so that
      // combination requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClosingDetailTagihanBulananBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that was absent, and later lookups are never tried. For example, if both tv_bulan and
    // tvNilai are missing, the exception names tv_bulan because it comes first.
    missingId: {
      id = R.id.ll_admin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root is taken as refreshLayout by casting because findChildViewById searches only
      // beneath the root. A root that is not a LinearLayout throws ClassCastException here, after
      // ll_admin and recycleView have already been found.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.tvAdminClosing;
      // The generic result is cast to the declared type, so a view with this id that is not an
      // AutofitTextView fails with ClassCastException rather than the missing-view exception.
      AutofitTextView tvAdminClosing = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminClosing == null) {
        break missingId;
      }

      id = R.id.tv_bulan;
      AppCompatTextView tvBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvBulan == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.tvJumlahPembayaran;
      AppCompatTextView tvJumlahPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahPembayaran == null) {
        break missingId;
      }

      id = R.id.tvJumlahTagihan;
      AppCompatTextView tvJumlahTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvJumlahTagihan == null) {
        break missingId;
      }

      id = R.id.tvNilai;
      AppCompatTextView tvNilai = ViewBindings.findChildViewById(rootView, id);
      if (tvNilai == null) {
        break missingId;
      }

      id = R.id.tv_tanggal;
      AppCompatTextView tvTanggal = ViewBindings.findChildViewById(rootView, id);
      if (tvTanggal == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root is passed both as
      // rootView and, through the earlier cast, as refreshLayout.
      return new ActivityClosingDetailTagihanBulananBinding((LinearLayout) rootView, llAdmin,
          recycleView, refreshLayout, rlContent, rlDate, tvAdminClosing, tvBulan, tvInfo,
          tvInfoPencarian, tvJumlahPembayaran, tvJumlahTagihan, tvNilai, tvTanggal);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // it into a readable name such as "com.welladex.mki:id/tv_tanggal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
