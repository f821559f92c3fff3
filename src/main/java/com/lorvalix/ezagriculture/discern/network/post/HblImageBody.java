package com.lorvalix.ezagriculture.discern.network.post;

/**
 * 识别请求体 (JSON): 设备 id, 拍摄位置 (可为空串), Base64 的 JPEG 图片, 以及病害识别时选定的植物名.
 */
public class HblImageBody {
    private String deviceId;
    private String longitude;
    private String latitude;
    private String image;
    private String plantName;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public HblImageBody(String deviceId, String longitude, String latitude, String image) {
        this.deviceId = deviceId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.image = image;
    }
}
