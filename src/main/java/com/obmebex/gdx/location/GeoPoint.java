/*
 * A mutable holder for one latitude-longitude pair, set through the constructor and changeable
 * afterwards through the setters; no range checks are made, so any double is kept as given.
 */
package com.obmebex.gdx.location;

/**
 * 地球上的任意一点，目前只支持经度+纬度
 */
public class GeoPoint {

    // 纬度，北纬为正，南纬为负
    private double latitude = 0.0;

    // 经度，东经为正，西经为负
    private double longitude = 0.0;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

}
