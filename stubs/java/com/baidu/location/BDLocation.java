// Stand-in for the Baidu location SDK (not served): one location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String coorType;
    private final Address address;

    BDLocation(int locType, double latitude, double longitude, String coorType, String address) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coorType = coorType;
        this.address = new Address(address);
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The address, with a null {@code address} text unless the option asked for one. */
    public Address getAddress() {
        return address;
    }
}
