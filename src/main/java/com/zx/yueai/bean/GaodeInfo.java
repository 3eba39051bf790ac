/*
 * Plain holder of a location fix: address text, city, district and coordinates, each with a getter
 * and setter and no checks.
 */
package com.zx.yueai.bean;

/**
 * A location fix with its address, as the home list and location messages send it.
 */
public class GaodeInfo {
    private String address;
    private String city;
    private String district;
    /**
     * lat and lng are primitive doubles, so unset coordinates read as 0.0, not null.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
