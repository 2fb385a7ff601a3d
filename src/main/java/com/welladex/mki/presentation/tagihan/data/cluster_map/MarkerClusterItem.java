/*
 * Wraps a Pelanggan so the maps clustering library can place and label it. The position comes from
 * the billing latitude and longitude strings, and the title joins the name and the customer
 * number.
 */
package com.welladex.mki.presentation.tagihan.data.cluster_map;

import com.welladex.mki.reusable.model.pelanggan.Pelanggan;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MarkerClusterItem implements ClusterItem {
    private Pelanggan pelanggan;

    public MarkerClusterItem(Pelanggan pelanggan) {
        this.pelanggan = pelanggan;
    }

    @Override
    public LatLng getPosition() {
        // Text such as "-6.2" and "106.8" parses to LatLng(-6.2, 106.8). A null string or null
        // pelanggan throws NullPointerException, and unparsable text throws NumberFormatException.
        // Both fall back to LatLng(0, 0), so such customers appear at that point instead of
        // breaking clustering.
        try {
            return new LatLng(
                    Double.parseDouble(pelanggan.getLatitudePenagihan()),
                    Double.parseDouble(pelanggan.getLongitudePenagihan())
            );
        } catch (NullPointerException e) {
            e.printStackTrace();
            return new LatLng(0, 0);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return new LatLng(0, 0);
        }
    }

    @Override
    public String getTitle() {
        // Name "A" and number "42" give "A (42)"; a null field appears as the text null.
        return pelanggan.getNama() + " (" + pelanggan.getNoPelanggan() + ")";
    }

    @Override
    public String getSnippet() {
        return "";
    }

    public Pelanggan getPelanggan() {
        return pelanggan;
    }
}
