/*
 * Request body for expert certification, gathering contact details, a location, education and
 * professional data, two image ids and three award lists. It implements Serializable, so an
 * instance can be written whole with Java serialization. Any list put in it, and the
 * ExpertRenZhengBean items inside that list, must also be serializable, or writing fails with
 * NotSerializableException. No serialVersionUID is declared, so the JVM derives one from the class
 * shape. Adding or changing fields therefore makes earlier serialized forms unreadable.
 */
package com.lorvalix.ezagriculture.net.bean;

import com.lorvalix.ezagriculture.bean.ExpertRenZhengBean;

import java.io.Serializable;
import java.util.List;

public class ExpertCertificationReq implements Serializable {
    /**
     * fjImage1 and fjImage2 are two separate image slots, each held as a string.
     */
    private String fjImage1;
    private String fjImage2;
    private String city;
    private String county;
    private String individualResume;
    /**
     * longitude and latitude are strings, so no numeric range check happens here; parse them
     * before doing arithmetic.
     */
    private String longitude;
    private String latitude;

    /**
     * cultureLevel is an int code, as are level, professional and specialistType. Each reads 0
     * until set, so an unset value and an explicit 0 look the same.
     */
    private int cultureLevel;
    private String detailedAddress;
    private int level;
    /**
     * mailbox, qq and weixin are stored exactly as given; nothing here checks their format.
     */
    private String mailbox;
    private String majorName;
    /**
     * plantingScale is held as a string, not a number.
     */
    private String plantingScale;
    private int professional;
    private String qq;
    private String researchDirection;
    private int specialistType;
    private String thirdDomain;
    private String town;
    private String unit;
    private String weixin;
    /**
     * The three award lists share the element type ExpertRenZhengBean and default to null, not to
     * an empty list.
     */
    private List<ExpertRenZhengBean> aiivProjectAwardsList;
    private List<ExpertRenZhengBean> projectAwardsList;
    private List<ExpertRenZhengBean> awardsList;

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

    /**
     * Returns the stored reference or null, so a caller adding items changes the list held here.
     */
    public List<ExpertRenZhengBean> getAiivProjectAwardsList() {
        return aiivProjectAwardsList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request; the other two list setters work the same way.
     */
    public void setAiivProjectAwardsList(List<ExpertRenZhengBean> aiivProjectAwardsList) {
        this.aiivProjectAwardsList = aiivProjectAwardsList;
    }

    public List<ExpertRenZhengBean> getProjectAwardsList() {
        return projectAwardsList;
    }

    public void setProjectAwardsList(List<ExpertRenZhengBean> projectAwardsList) {
        this.projectAwardsList = projectAwardsList;
    }

    public List<ExpertRenZhengBean> getAwardsList() {
        return awardsList;
    }

    public void setAwardsList(List<ExpertRenZhengBean> awardsList) {
        this.awardsList = awardsList;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public int getSpecialistType() {
        return specialistType;
    }

    public void setSpecialistType(int specialistType) {
        this.specialistType = specialistType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCultureLevel() {
        return cultureLevel;
    }

    public void setCultureLevel(int cultureLevel) {
        this.cultureLevel = cultureLevel;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }


    /**
     * detailedAddress is kept apart from city, county and town; the four are set separately and
     * never combined here.
     */
    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getProfessional() {
        return professional;
    }

    public void setProfessional(int professional) {
        this.professional = professional;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getResearchDirection() {
        return researchDirection;
    }

    public void setResearchDirection(String researchDirection) {
        this.researchDirection = researchDirection;
    }

    public String getPlantingScale() {
        return plantingScale;
    }

    public void setPlantingScale(String plantingScale) {
        this.plantingScale = plantingScale;
    }

    public String getThirdDomain() {
        return thirdDomain;
    }

    public void setThirdDomain(String thirdDomain) {
        this.thirdDomain = thirdDomain;
    }

    public String getIndividualResume() {
        return individualResume;
    }

    public void setIndividualResume(String individualResume) {
        this.individualResume = individualResume;
    }

    public String getFjImage1() {
        return fjImage1;
    }

    public void setFjImage1(String fjImage1) {
        this.fjImage1 = fjImage1;
    }

    public String getFjImage2() {
        return fjImage2;
    }

    public void setFjImage2(String fjImage2) {
        this.fjImage2 = fjImage2;
    }
}
