/*
 * Marker for the Google Maps clustering utility that pairs a LatLng with a type code, a rotation
 * angle and a payload of any type T.
 */
package com.taltator.flitrack.vts.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class FindNearByBean<T> implements ClusterItem {
    /**
     * These two values are meant for type, but setType and both constructors accept any int, so
     * keeping type to these two is up to the callers.
     */
    public static int TYPE_VEHICLE = 0;
    public static int TYPE_POI = 1;

    private float angle;
    private LatLng position;
    private int type;
    private T data;

    public FindNearByBean(LatLng position, int type,T data) {
        this.position = position;
        this.type = type;
        this.data = data;
    }

    /**
     * Same as the first constructor but also sets angle, which the three-argument form leaves at
     * 0.
     */
    public FindNearByBean(LatLng position, int type,T data,float angle) {
        this.position = position;
        this.type = type;
        this.angle = angle;
        this.data = data;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getSnippet() {
        return "";
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
