/*
 * Mutable pair of coordinate strings with plain getters and setters; nothing checks or parses the
 * values, so null or malformed strings pass through unchanged.
 */
package com.common.utils.bean;

/**
 * A location fix handed to LocationListener.onReceiveLocation: longitude and latitude as the
 * strings the weather lookup (WeatherUtil.getLoAndLaWeather) takes.
 */
public class MyLocation {
    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
