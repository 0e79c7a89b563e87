/*
 * Serializable value holder for seven int counters: a day value plus show, chat, prise, camera-tab
 * and feedback counts, with field-by-field equality, a matching hash and a readable toString. Two
 * instances are equal exactly when all seven fields match, and equal instances hash alike because
 * hashCode folds the same seven fields.
 */
package app.limit;

import app.hybrid.StringFormatter;

import java.io.Serializable;

public final class ShowLimitData
implements Serializable {
    public int day;
    public int showNumAt2Day;
    public int showNumLimit2Day;
    public int chatCountInDay;
    public int priseCountInDay;
    public int cameraTabCountInDay;
    public int feedbackCountInDay;

    /**
     * Arguments map in order to day, showNumAt2Day, showNumLimit2Day, chatCountInDay,
     * priseCountInDay, cameraTabCountInDay and feedbackCountInDay; there are no range checks, so
     * negative values are accepted.
     */
    public ShowLimitData(int n, int n10, int n11, int n12, int n13, int n14, int n15) {
        this.day = n;
        this.showNumAt2Day = n10;
        this.showNumLimit2Day = n11;
        this.chatCountInDay = n12;
        this.priseCountInDay = n13;
        this.cameraTabCountInDay = n14;
        this.feedbackCountInDay = n15;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof ShowLimitData)) {
            return false;
        }
        object = (ShowLimitData)object;
        if (this.day != ((ShowLimitData)object).day) {
            return false;
        }
        if (this.showNumAt2Day != ((ShowLimitData)object).showNumAt2Day) {
            return false;
        }
        if (this.showNumLimit2Day != ((ShowLimitData)object).showNumLimit2Day) {
            return false;
        }
        if (this.chatCountInDay != ((ShowLimitData)object).chatCountInDay) {
            return false;
        }
        if (this.priseCountInDay != ((ShowLimitData)object).priseCountInDay) {
            return false;
        }
        if (this.cameraTabCountInDay != ((ShowLimitData)object).cameraTabCountInDay) {
            return false;
        }
        return this.feedbackCountInDay == ((ShowLimitData)object).feedbackCountInDay;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as result*31+next with wrapping int arithmetic;
        // Integer.hashCode returns the value itself. For example, day 1 with all other fields 0
        // gives 31^6 = 887503681, and all zeros give 0.
        int result = Integer.hashCode(this.day) * 31 + Integer.hashCode(this.showNumAt2Day);
        result = (result * 31 + Integer.hashCode(this.showNumLimit2Day)) * 31 + Integer.hashCode(this.chatCountInDay);
        result = (result * 31 + Integer.hashCode(this.priseCountInDay)) * 31 + Integer.hashCode(this.cameraTabCountInDay);
        return result * 31 + Integer.hashCode(this.feedbackCountInDay);
    }

    @Override
    public final String toString() {
        int n = this.day;
        int n10 = this.showNumAt2Day;
        int n11 = this.showNumLimit2Day;
        int n12 = this.chatCountInDay;
        int n13 = this.priseCountInDay;
        int n14 = this.cameraTabCountInDay;
        int n15 = this.feedbackCountInDay;
        // startBuilder receives the opening text and the first two values; the remaining five are
        // appended with their labels, and a closing parenthesis ends the string.
        StringBuilder stringBuilder = StringFormatter.startBuilder("ShowLimitData(day=", n, ", showNumAt2Day=", n10, ", showNumLimit2Day=");
        stringBuilder.append(n11).append(", chatCountInDay=").append(n12).append(", priseCountInDay=");
        stringBuilder.append(n13).append(", cameraTabCountInDay=").append(n14).append(", feedbackCountInDay=");
        return stringBuilder.append(n15).append(")").toString();
    }
}
