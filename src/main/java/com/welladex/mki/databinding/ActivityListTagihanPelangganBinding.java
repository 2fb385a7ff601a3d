/*
 * Wraps the views of the activity_list_tagihan_pelanggan layout in one object of typed, final
 * references, so callers reach them without their own findViewById calls. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up twenty-three child views by id in
 * a fixed order and passes them, with the root, to the private constructor. bind can also be
 * called alone on a root that was inflated elsewhere, and the finished object only holds these
 * references and never reassigns them.
 */
package com.welladex.mki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welladex.mki.R;
import com.welladex.mki.reusable.customview.PelangganWidget;

/**
 * Instances come only from bind, so every public field refers to a view found in the tree and none
 * is null after construction.
 */
public final class ActivityListTagihanPelangganBinding implements ViewBinding {
  /**
   * The outermost view of the layout; bind casts it to RelativeLayout, so a layout whose root has
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateTagihan;

  @NonNull
  public final AppCompatButton btnGenerateTagihanBulanSelanjutnya;

  @NonNull
  public final AppCompatButton btnPilihPelanggan;

  @NonNull
  public final AppCompatButton btnRiwayatBayar;

  @NonNull
  public final AppCompatButton btnUbahPelanggan;

  @NonNull
  public final CardView cvDataPelanggan;

  @NonNull
  public final CardView cvTagihan;

  /**
   * Field names are camelCase forms of the layout ids, so this one is bound from
   * R.id.ll_button_tagihan while btnCreateTagihan uses its id unchanged; renaming an id in the
   * layout changes which lookup in bind must find it.
   */
  @NonNull
  public final LinearLayout llButtonTagihan;

  @NonNull
  public final LinearLayout llButtonsPelanggan;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterBulan;

  @NonNull
  public final LinearLayout llFilterJenisTagihan;

  @NonNull
  public final LinearLayout llFilterTahun;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlPilihPelanggan;

  @NonNull
  public final AppCompatTextView titleListTagihan;

  @NonNull
  public final AppCompatTextView tvFilterBulan;

  @NonNull
  public final AppCompatTextView tvFilterJenisTagihan;

  @NonNull
  public final AppCompatTextView tvFilterTahun;

  @NonNull
  public final AppCompatTextView tvInfoData;

  @NonNull
  public final AppCompatTextView tvInfoPencarian;

  @NonNull
  public final PelangganWidget widgetPelanggan;

  /**
   * Only assigns; all checking happens in bind before this runs. Many parameters share a type
   * (five AppCompatButtons, seven LinearLayouts, five text views), so a swapped argument in the
   * call from bind would still compile and put a view in the wrong field.
   */
  private ActivityListTagihanPelangganBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCreateTagihan,
      @NonNull AppCompatButton btnGenerateTagihanBulanSelanjutnya,
      @NonNull AppCompatButton btnPilihPelanggan, @NonNull AppCompatButton btnRiwayatBayar,
      @NonNull AppCompatButton btnUbahPelanggan, @NonNull CardView cvDataPelanggan,
      @NonNull CardView cvTagihan, @NonNull LinearLayout llButtonTagihan,
      @NonNull LinearLayout llButtonsPelanggan, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llFilterBulan,
      @NonNull LinearLayout llFilterJenisTagihan, @NonNull LinearLayout llFilterTahun,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlPilihPelanggan,
      @NonNull AppCompatTextView titleListTagihan, @NonNull AppCompatTextView tvFilterBulan,
      @NonNull AppCompatTextView tvFilterJenisTagihan, @NonNull AppCompatTextView tvFilterTahun,
      @NonNull AppCompatTextView tvInfoData, @NonNull AppCompatTextView tvInfoPencarian,
      @NonNull PelangganWidget widgetPelanggan) {
    this.rootView = rootView;
    this.btnCreateTagihan = btnCreateTagihan;
    this.btnGenerateTagihanBulanSelanjutnya = btnGenerateTagihanBulanSelanjutnya;
    this.btnPilihPelanggan = btnPilihPelanggan;
    this.btnRiwayatBayar = btnRiwayatBayar;
    this.btnUbahPelanggan = btnUbahPelanggan;
    this.cvDataPelanggan = cvDataPelanggan;
    this.cvTagihan = cvTagihan;
    this.llButtonTagihan = llButtonTagihan;
    this.llButtonsPelanggan = llButtonsPelanggan;
    this.llContent = llContent;
    this.llFilter = llFilter;
    this.llFilterBulan = llFilterBulan;
    this.llFilterJenisTagihan = llFilterJenisTagihan;
    this.llFilterTahun = llFilterTahun;
    this.recycleView = recycleView;
    this.rlPilihPelanggan = rlPilihPelanggan;
    this.titleListTagihan = titleListTagihan;
    this.tvFilterBulan = tvFilterBulan;
    this.tvFilterJenisTagihan = tvFilterJenisTagihan;
    this.tvFilterTahun = tvFilterTahun;
    this.tvInfoData = tvInfoData;
    this.tvInfoPencarian = tvInfoPencarian;
    this.widgetPelanggan = widgetPelanggan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListTagihanPelangganBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListTagihanPelangganBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_tagihan_pelanggan, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListTagihanPelangganBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding the id that failed. For example, if the first two buttons are found but
    // btnPilihPelanggan is absent, the third check breaks out with id equal to
    // R.id.btnPilihPelanggan and the remaining twenty views are never looked up.
    missingId: {
      id = R.id.btnCreateTagihan;
      AppCompatButton btnCreateTagihan = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTagihan == null) {
        break missingId;
      }

      id = R.id.btnGenerateTagihanBulanSelanjutnya;
      AppCompatButton btnGenerateTagihanBulanSelanjutnya = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateTagihanBulanSelanjutnya == null) {
        break missingId;
      }

      id = R.id.btnPilihPelanggan;
      AppCompatButton btnPilihPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnPilihPelanggan == null) {
        break missingId;
      }

      id = R.id.btnRiwayatBayar;
      AppCompatButton btnRiwayatBayar = ViewBindings.findChildViewById(rootView, id);
      if (btnRiwayatBayar == null) {
        break missingId;
      }

      id = R.id.btnUbahPelanggan;
      AppCompatButton btnUbahPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (btnUbahPelanggan == null) {
        break missingId;
      }

      id = R.id.cvDataPelanggan;
      CardView cvDataPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (cvDataPelanggan == null) {
        break missingId;
      }

      id = R.id.cvTagihan;
      CardView cvTagihan = ViewBindings.findChildViewById(rootView, id);
      if (cvTagihan == null) {
        break missingId;
      }

      id = R.id.ll_button_tagihan;
      LinearLayout llButtonTagihan = ViewBindings.findChildViewById(rootView, id);
      if (llButtonTagihan == null) {
        break missingId;
      }

      id = R.id.llButtonsPelanggan;
      LinearLayout llButtonsPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsPelanggan == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter_bulan;
      LinearLayout llFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBulan == null) {
        break missingId;
      }

      id = R.id.ll_filter_jenis_tagihan;
      LinearLayout llFilterJenisTagihan = ViewBindings.findChildViewById(rootView, id);
      if (llFilterJenisTagihan == null) {
        break missingId;
      }

      id = R.id.ll_filter_tahun;
      LinearLayout llFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTahun == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rlPilihPelanggan;
      RelativeLayout rlPilihPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (rlPilihPelanggan == null) {
        break missingId;
      }

      id = R.id.titleListTagihan;
      AppCompatTextView titleListTagihan = ViewBindings.findChildViewById(rootView, id);
      if (titleListTagihan == null) {
        break missingId;
      }

      id = R.id.tv_filter_bulan;
      AppCompatTextView tvFilterBulan = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBulan == null) {
        break missingId;
      }

      id = R.id.tv_filter_jenis_tagihan;
      AppCompatTextView tvFilterJenisTagihan = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterJenisTagihan == null) {
        break missingId;
      }

      id = R.id.tv_filter_tahun;
      AppCompatTextView tvFilterTahun = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTahun == null) {
        break missingId;
      }

      id = R.id.tv_info_data;
      AppCompatTextView tvInfoData = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoData == null) {
        break missingId;
      }

      id = R.id.tvInfoPencarian;
      AppCompatTextView tvInfoPencarian = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoPencarian == null) {
        break missingId;
      }

      id = R.id.widgetPelanggan;
      PelangganWidget widgetPelanggan = ViewBindings.findChildViewById(rootView, id);
      if (widgetPelanggan == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView can still throw if the
      // layout root is not a RelativeLayout.
      return new ActivityListTagihanPelangganBinding((RelativeLayout) rootView, btnCreateTagihan,
          btnGenerateTagihanBulanSelanjutnya, btnPilihPelanggan, btnRiwayatBayar, btnUbahPelanggan,
          cvDataPelanggan, cvTagihan, llButtonTagihan, llButtonsPelanggan, llContent, llFilter,
          llFilterBulan, llFilterJenisTagihan, llFilterTahun, recycleView, rlPilihPelanggan,
          titleListTagihan, tvFilterBulan, tvFilterJenisTagihan, tvFilterTahun, tvInfoData,
          tvInfoPencarian, widgetPelanggan);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
