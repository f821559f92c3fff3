/*
 * Carries one user's vote state (whether they voted and followed, plus point and comment totals)
 * across Android components as a Parcelable. writeToParcel stores four ints in a fixed order, and
 * CREATOR rebuilds a new Vote through its setters by reading them back in that same order.
 */
package com.lorvalix.ezagriculture.discern.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Vote implements Parcelable{
    /**
     * 用户被投票情况
     */

    private boolean voted;
    private boolean followed;
    private int totalPoints;
    private int totalCommentsNum;

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalCommentsNum() {
        return totalCommentsNum;
    }

    public void setTotalCommentsNum(int totalCommentsNum) {
        this.totalCommentsNum = totalCommentsNum;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "voted=" + voted +
                ", followed=" + followed +
                ", totalPoints=" + totalPoints +
                ", totalCommentsNum=" + totalCommentsNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are sent as ints, 1 for true and 0 for false.
        dest.writeInt(voted ? 1 : 0);
        dest.writeInt(followed ? 1 : 0);
        dest.writeInt(totalPoints);
        dest.writeInt(totalCommentsNum);
    }

    public static final Parcelable.Creator<Vote> CREATOR = new Parcelable.Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel source) {
            Vote vote = new Vote();
            // Reads follow the write order voted, followed, totalPoints, totalCommentsNum; since
            // all four are ints, swapping any two would mix the values without error, and only a
            // stored 1 becomes true.
            vote.setVoted(source.readInt() == 1);
            vote.setFollowed(source.readInt() == 1);
            vote.setTotalPoints(source.readInt());
            vote.setTotalCommentsNum(source.readInt());
            return vote;
        }

        @Override
        public Vote[] newArray(int size) {
            // Clamps a negative size to 0, so a size of -3 yields an empty array instead of
            // throwing NegativeArraySizeException.
            return new Vote[Math.max(size, 0)];
        }
    };

}
