/*
 * Response data holding a todayCount and nine lists. All nine lists share the ListBean row shape
 * of stock, visit and general counts against a date string. The sample above shows every list as
 * null, so each getter may return null and callers must check before iterating. Nothing here
 * substitutes an empty list. The setters keep the caller's list reference rather than copying it.
 */
package com.lorvalix.ezagriculture.net.bean;

import java.util.List;

public class MyCooperativesCountBean {

    /**
     * todayCount : 2
     * list : null
     * hotelList : null
     * playList : null
     * foodList : null
     * supplyList : null
     * purchaseList : null
     * messageList : null
     * informationIssueList : null
     * focusList : null
     */

    private int todayCount;
    /**
     * list is the only one without a prefix; the other eight reuse the same ListBean type.
     */
    private List<ListBean> list;
    private List<ListBean> hotelList;
    private List<ListBean> playList;
    private List<ListBean> foodList;
    private List<ListBean> supplyList;
    private List<ListBean> purchaseList;
    private List<ListBean> messageList;
    private List<ListBean> informationIssueList;
    private List<ListBean> focusList;

    /**
     * todayCount is an int, so a missing value reads 0.
     */
    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    /**
     * Returns the stored reference, which may be null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<ListBean> hotelList) {
        this.hotelList = hotelList;
    }

    public List<ListBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<ListBean> playList) {
        this.playList = playList;
    }

    public List<ListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<ListBean> foodList) {
        this.foodList = foodList;
    }

    public List<ListBean> getSupplyList() {
        return supplyList;
    }

    public void setSupplyList(List<ListBean> supplyList) {
        this.supplyList = supplyList;
    }

    public List<ListBean> getPurchaseList() {
        return purchaseList;
    }

    public void setPurchaseList(List<ListBean> purchaseList) {
        this.purchaseList = purchaseList;
    }

    public List<ListBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ListBean> messageList) {
        this.messageList = messageList;
    }

    public List<ListBean> getInformationIssueList() {
        return informationIssueList;
    }

    public void setInformationIssueList(List<ListBean> informationIssueList) {
        this.informationIssueList = informationIssueList;
    }

    /**
     * focusList, like the others, may be null when the response leaves it out.
     */
    public List<ListBean> getFocusList() {
        return focusList;
    }

    public void setFocusList(List<ListBean> focusList) {
        this.focusList = focusList;
    }


    /**
     * ListBean is one row: stockNum, visitNum and count are ints that read 0 when absent, and
     * dateTime is an unparsed string.
     */
    public static class ListBean {

        private int stockNum;
        private int visitNum;
        /**
         * dateTime stays a string, so sorting or comparing rows by date needs parsing first.
         */
        private String dateTime;
        private int count;

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        /**
         * count is separate from stockNum and visitNum; no total is computed from the other two.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

}
