// Replaces com.google.android.gms.maps.model.Marker (play-services-maps): a marker placed on the map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> placed;
    private final MarkerOptions options;
    private LatLng position;
    private Object tag;

    /** placed: the map's marker list, from which remove() takes this marker. */
    public Marker(List<Marker> placed, MarkerOptions options) {
        this.placed = placed;
        this.options = options;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    /**
     * Reads the live options object, so changes made to it after addMarker show up here; the
     * library copies the options when the marker is added.
     */
    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        placed.remove(this);
    }
}
