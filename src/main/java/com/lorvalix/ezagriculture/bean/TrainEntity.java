/*
 * Training row that keeps its image id, title and content in its own private fields, hiding those
 * of MultipleItem; the overridden accessors read and write only these copies. It adds a learner
 * count and a rating, and getImgUrl always returns null.
 */
package com.lorvalix.ezagriculture.bean;

public class TrainEntity extends MultipleItem {

    private int imgResId;
    private String title;
    private String content;
    private int learnCount;
    private float rating;

    public TrainEntity(int itemType) {
        super(itemType);
    }

    /**
     * Writes the subclass fields, so getTitle returns this title while MultipleItem's title field
     * stays null; content also stays null here.
     */
    public TrainEntity(int itemType, int imgResId, String title) {
        super(itemType);
        this.imgResId = imgResId;
        this.title = title;
    }

    public TrainEntity(int itemType, int imgResId, String title, String content) {
        super(itemType);
        this.imgResId = imgResId;
        this.title = title;
        this.content = content;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getImageResId() {
        return imgResId;
    }

    @Override
    public void setImageResId(int imgResId) {
        this.imgResId = imgResId;
    }

    /**
     * Overrides the parent, so a URL given through setImgUrl is never returned from this class.
     */
    @Override
    public String getImgUrl() {
        return null;
    }

}
