/*
 * Sets how single customer markers look on a clustered Google Map, leaving the decision on when to
 * group markers to the library default. Before each single item is drawn, the renderer casts it to
 * MarkerClusterItem and reads its Pelanggan. It picks a drawable from the package letter, the
 * isLunas flag and isPelangganBaru(), scales that drawable to a bitmap, and sets the bitmap with a
 * title and a snippet. getDrawableMarker and getSnipperMarker follow the same decision tree, so an
 * icon and its snippet match for the four known letters.
 */
package com.welladex.mki.presentation.tagihan.data.cluster_map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.welladex.mki.R
import com.welladex.mki.reusable.model.pelanggan.Pelanggan
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.util.Locale

/**
 * The generic T lets this renderer plug into any ClusterManager, but rendering works only when
 * every item is a MarkerClusterItem.
 */
class MarkerClusterRender<T : ClusterItem>(
   private val context: Context,
   googleMap: GoogleMap,
   clusterManager: ClusterManager<T>
) : DefaultClusterRenderer<T>(context, googleMap, clusterManager) {
    /**
     * The library calls this before adding each unclustered marker. It throws if the item is not a
     * MarkerClusterItem, or if pelanggan, paket or jenis_paket is null.
     */
    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        val obj = item as MarkerClusterItem
        val pelanggan = obj.pelanggan

        val resources: Resources = context.resources
        // The drawable is decoded on each render and resized to exactly 100 by 100 pixels without
        // filtering, whatever the source aspect ratio.
        val markerBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, getDrawableMarker(pelanggan!!)),
            100,
            100,
            false
        )

        getDrawableMarker(pelanggan)
        // A customer with number 12, name X and id 7 gives the title "12 | X |7". There is no
        // space after the last bar.
        val title = "${pelanggan.noPelanggan} | ${pelanggan.nama} |${pelanggan.id}"
        val snipper = getSnipperMarker(pelanggan)

        markerOptions!!.title(title)
            .snippet(snipper)
            .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
    }

    /**
     * This only delegates, so the library's default rule for grouping markers into clusters is
     * kept.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        return super.shouldRenderAsCluster(cluster)
    }

    /**
     * Picks one of sixteen drawables, and the letter match ignores case. For example, jenis_paket
     * "D" with isLunas 1 and a new customer gives marker_d_lunas_baru. Any other letter falls back
     * to ic_delete.
     */
    fun getDrawableMarker(pelanggan: Pelanggan): Int {
        val isNewCustomer: Boolean = pelanggan.isPelangganBaru()
        return if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("a")) {
            // Only isLunas equal to 1 selects the lunas drawable. A value of 0, or any other
            // value, selects nunggak.
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) R.drawable.marker_a_lunas_baru else R.drawable.marker_a_lunas_lama
            } else {
                if (isNewCustomer) R.drawable.marker_a_nunggak_baru else R.drawable.marker_a_nunggak_lama
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("d")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) R.drawable.marker_d_lunas_baru else R.drawable.marker_d_lunas_lama
            } else {
                if (isNewCustomer) R.drawable.marker_d_nunggak_baru else R.drawable.marker_d_nunggak_lama
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("b")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) R.drawable.marker_b_lunas_baru else R.drawable.marker_b_lunas_lama
            } else {
                if (isNewCustomer) R.drawable.marker_b_nunggak_baru else R.drawable.marker_b_nunggak_lama
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("i")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) R.drawable.marker_i_lunas_baru else R.drawable.marker_i_lunas_lama
            } else {
                if (isNewCustomer) R.drawable.marker_i_nunggak_baru else R.drawable.marker_i_nunggak_lama
            }
        } else {
            R.drawable.ic_delete
        }
    }

    /**
     * Builds the snippet text for the same cases. For example, "b" with isLunas 0 and an old
     * customer yields "Bundling - Belum Lunas - Pelanggan Lama". An unknown package letter yields
     * an empty string.
     */
    fun getSnipperMarker(pelanggan: Pelanggan): String {
        val isNewCustomer: Boolean = pelanggan.isPelangganBaru()
        return if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("a")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) "Analog - Lunas - Pelanggan Baru" else "Analog - Lunas - Pelanggan Lama"
            } else {
                if (isNewCustomer) "Analog - Belum Lunas - Pelanggan Baru" else "Analog - Belum Lunas - Pelanggan Lama"
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("d")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) "Digital - Lunas - Pelanggan Baru" else "Digital - Lunas - Pelanggan Lama"
            } else {
                if (isNewCustomer) "Digital - Belum Lunas - Pelanggan Baru" else "Digital - Belum Lunas - Pelanggan Lama"
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("b")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) "Bundling - Lunas - Pelanggan Baru" else "Bundling - Lunas - Pelanggan Lama"
            } else {
                if (isNewCustomer) "Bundling - Belum Lunas - Pelanggan Baru" else "Bundling - Belum Lunas - Pelanggan Lama"
            }
        } else if (pelanggan.paket!!.jenis_paket!!.lowercase(Locale.getDefault()).equals("i")) {
            if (pelanggan.isLunas == 1) {
                if (isNewCustomer) "Internet - Lunas - Pelanggan Baru" else "Internet - Lunas - Pelanggan Lama"
            } else {
                if (isNewCustomer) "Internet - Belum Lunas - Pelanggan Baru" else "Internet - Belum Lunas - Pelanggan Lama"
            }
        } else {
            ""
        }
    }

}
