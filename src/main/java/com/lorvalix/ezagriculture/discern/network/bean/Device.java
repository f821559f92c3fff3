package com.lorvalix.ezagriculture.discern.network.bean;

/**
 * 设备信息 (DeviceUtils 填写).
 */
public class Device {
    private String deviceId;
    private String channel;
    private String version;
    private String osName;
    private String osVersion;
    private String manufacturer;
    private String model;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
