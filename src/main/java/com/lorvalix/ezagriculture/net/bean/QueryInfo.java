/*
 * Mutable parameter holder for a paged query: it extends PageableReq, so each instance also
 * carries whatever paging state that superclass keeps. Callers set only the fields one request
 * needs, and every field starts null and stays null until its setter runs. The fields cover
 * location names and codes, contact and listing details, a time range, product and attachment
 * data, enterprise data and three classification levels. Beyond plain storage, the only behavior
 * is boxing between the Integer fields and the int-typed accessors, which sets the null rules
 * noted below.
 */
package com.lorvalix.ezagriculture.net.bean;

public class QueryInfo extends PageableReq {

    /**
     * Every other Integer field here has setters and getters that use int, but this one keeps
     * Integer accessors, so null can be passed in and read back to mean no status.
     */
    private Integer checkStatus;//审核状态
    private String parentCode;
    private String province;
    private String city;
    private String county;
    private String town;
    private String id;
    private String contract;
    private String tel;
    private String address;
    private String remark;
    /**
     * Price is kept as a String, so no numeric parsing or rounding happens here, and the text is
     * stored exactly as set.
     */
    private String price;
    private String refreshToken;
    private String merchantId;
    /**
     * Boxed Double with Double accessors, so null is accepted and returned; longitude and latitude
     * are set independently and no range is checked here.
     */
    private Double longitude;//经度
    private Double latitude;//纬度

    private String title;
    private String content;
    private String columnId;
    /**
     * Start and end times are plain strings, and this class neither parses them nor checks that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String des;
    private String fjImage1;
    private String fjImageId;
    /**
     * Null until setType runs, and setType takes an int, so once set the field can never return to
     * null through this class.
     */
    private Integer type;
    private Integer countType;
    private String messengerId;
    private String productsTitle;
    private String productsName;
    /**
     * Same null-until-set rule as type: getStockNum throws NullPointerException if setStockNum was
     * never called.
     */
    private Integer stockNum;//库存量
    private String placeOfOrigin;
    private String pecuilarity;
    private String fjimage1;
    private Integer serverType;
    private String  accessoryId;
    private String beenLeaveId;     //留言id


    //企业
    private String gfcCode;//企业id


    private String businessArea;//主营品种
    private String mainBusiness;//主营业务
    /**
     * Boxed but exposed only as int, so getGfcType needs a prior setGfcType call to avoid unboxing
     * null.
     */
    private Integer gfcType;//企业类型
    private String gfcName;//企业名字

    private String onlineaddress;
    private String producingarea;

    private String presentation;//企业介绍

    /**
     * Read as int by getFlag, which unboxes it, so an unset flag throws rather than reading as 0.
     */
    private Integer flag;//快速配和智能配的flag

    private String detailedAddress;//详细地址

    //农事板块
    private String firstClassification;
    private String secondClassification;
    private String thirdClassification;


    public Integer getCheckStatus() {
        return checkStatus;
    }

    /**
     * Accepts null, which puts checkStatus back to the unset state.
     */
    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getFjimage1() {
        return fjimage1;
    }

    public void setFjimage11(String fjimage1) {
        this.fjimage1 = fjimage1;
    }

    public String getMessengerId() {
        return messengerId;
    }

    public void setMessengerId(final String messengerId) {
        this.messengerId = messengerId;
    }

    public String getOnlineaddress() {
        return onlineaddress;
    }

    public void setOnlineaddress(String onlineaddress) {
        this.onlineaddress = onlineaddress;
    }

    public String getProducingarea() {
        return producingarea;
    }

    public void setProducingarea(String producingarea) {
        this.producingarea = producingarea;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Unboxes countType, which is null on a new instance, so this throws NullPointerException
     * until setCountType is called.
     */
    public int getCountType() {
        return countType;
    }

    /**
     * The int argument is autoboxed, so after this call countType is never null again for this
     * instance.
     */
    public void setCountType(int countType) {
        this.countType = countType;
    }

    public String getGfcCode() {
        return gfcCode;
    }

    public void setGfcCode(String gfcCode) {
        this.gfcCode = gfcCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getProductsTitle() {
        return productsTitle;
    }

    public void setProductsTitle(String productsTitle) {
        this.productsTitle = productsTitle;
    }

    public String getProductsName() {
        return productsName;
    }

    public void setProductsName(String productsName) {
        this.productsName = productsName;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getPecuilarity() {
        return pecuilarity;
    }

    public void setPecuilarity(String pecuilarity) {
        this.pecuilarity = pecuilarity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFjImageId() {
        return fjImageId;
    }

    public void setFjImageId(String fjImageId) {
        this.fjImageId = fjImageId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getFirstClassification() {
        return firstClassification;
    }

    public void setFirstClassification(String firstClassification) {
        this.firstClassification = firstClassification;
    }

    public String getSecondClassification() {
        return secondClassification;
    }

    public void setSecondClassification(String secondClassification) {
        this.secondClassification = secondClassification;
    }

    public String getThirdClassification() {
        return thirdClassification;
    }

    public void setThirdClassification(String thirdClassification) {
        this.thirdClassification = thirdClassification;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeenLeaveId() {
        return beenLeaveId;
    }

    public String getGfcName() {
        return gfcName;
    }

    public void setGfcName(String gfcName) {
        this.gfcName = gfcName;
    }

    /**
     * Unboxes gfcType the same way getCountType unboxes its field, so it also needs an earlier
     * setter call.
     */
    public int getGfcType() {
        return gfcType;
    }

    public void setGfcType(int gfcType) {
        this.gfcType = gfcType;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public void setBusinessArea(String businessArea) {
        this.businessArea = businessArea;
    }

    public String getPresentation() {
        return presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFjImage1(String fjImage1) {
        this.fjImage1 = fjImage1;
    }

    /**
     * Returns int from an Integer field, so an unset stock count throws NullPointerException
     * instead of yielding 0.
     */
    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    /**
     * Throws NullPointerException while type is still null, so a caller that may not have set it
     * cannot rely on a default.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Boxes the int into serverType, and like the other int setters it cannot clear the field back
     * to null.
     */
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setBeenLeaveId(String beenLeaveId) {
        this.beenLeaveId = beenLeaveId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAccessoryId(String accessoryId) {
        this.accessoryId = accessoryId;
    }
}
