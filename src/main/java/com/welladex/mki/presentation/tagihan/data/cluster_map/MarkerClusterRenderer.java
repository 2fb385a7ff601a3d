/*
 * Draws customer markers on a GoogleMap by overriding two parts of the library's default cluster
 * renderer: the choice of when a group is shown as one cluster icon, and the look of single
 * markers.
 */
package com.welladex.mki.presentation.tagihan.data.cluster_map;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class MarkerClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {
    private Context context;

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);

        this.context = context;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        Log.i("cek", "shouldRenderAsCluster");
        // Only groups of more than ten items become a cluster icon; a group of exactly ten is
        // drawn as ten separate markers.
        return cluster.getSize() > 10;
    }

    @Override
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        Log.i("cek", "onBeforeClusterItemRendered");
        // defaultMarker takes a hue from 0 to 360, so 30 gives an orange pin. The fixed snippet
        // set here applies to every single marker, whatever the item's own snippet is.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(30)).snippet("Example");
    }
}
