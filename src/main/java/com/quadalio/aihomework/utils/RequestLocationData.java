/*
 * Mutable per-day record of a chat count and request-dialog showings, with value-based equals,
 * hashCode and toString over all four fields. A new record starts with zero chats, zero showings
 * and not shown today. Because equals and hashCode read mutable fields, changing an instance after
 * adding it to a hash-based set or map key makes it unfindable there.
 */
package com.quadalio.aihomework.utils;


public final class RequestLocationData {
    public int day;
    public int chatCountInDay;
    public int showRequestDialogCount;
    public boolean showRequestDialogToday;

    /**
     * Only day comes from the caller; both counters start at 0 and the flag at false.
     */
    public RequestLocationData(int day) {
        this.day = day;
        this.chatCountInDay = 0;
        this.showRequestDialogCount = 0;
        this.showRequestDialogToday = false;
    }

    public final int getDay() {
        return day;
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public final int getChatCountInDay() {
        return chatCountInDay;
    }

    public final void setChatCountInDay(int chatCountInDay) {
        this.chatCountInDay = chatCountInDay;
    }

    public final int getShowRequestDialogCount() {
        return showRequestDialogCount;
    }

    public final void setShowRequestDialogCount(int showRequestDialogCount) {
        this.showRequestDialogCount = showRequestDialogCount;
    }

    public final boolean isShowRequestDialogToday() {
        return showRequestDialogToday;
    }

    public final void setShowRequestDialogToday(boolean showRequestDialogToday) {
        this.showRequestDialogToday = showRequestDialogToday;
    }

    /**
     * Folds the fields as ((day*31 + chatCountInDay)*31 + showRequestDialogCount)*31 + flag, with
     * flag being 1 or 0. For example, day 3, 2 chats, 1 showing and shown today gives
     * ((93+2)*31+1)*31+1 = 2946*31+1 = 91327.
     */
    public final int hashCode() {
        return (this.showRequestDialogToday ? 1 : 0) +
                ((Integer.hashCode(this.day) * 31 + Integer.hashCode(this.chatCountInDay)) * 31
                        + Integer.hashCode(this.showRequestDialogCount)) * 31;
    }

    /**
     * For example, this yields RequestLocationData(day=3, chatCountInDay=2,
     * showRequestDialogCount=1, showRequestDialogToday=true).
     */
    public final String toString() {
        int day = this.day;
        int chatCountInDay = this.chatCountInDay;
        int showRequestDialogCount = this.showRequestDialogCount;
        boolean showRequestDialogToday = this.showRequestDialogToday;
        StringBuilder sb = new StringBuilder("RequestLocationData(day=");
        sb.append(day);
        sb.append(", chatCountInDay=");
        sb.append(chatCountInDay);
        sb.append(", showRequestDialogCount=");
        sb.append(showRequestDialogCount);
        sb.append(", showRequestDialogToday=");
        sb.append(showRequestDialogToday);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch; since the
     * class is final, instanceof admits only this exact type.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestLocationData)) {
            return false;
        }
        RequestLocationData requestLocationData = (RequestLocationData) obj;
        if (this.day != requestLocationData.day) {
            return false;
        }
        if (this.chatCountInDay != requestLocationData.chatCountInDay) {
            return false;
        }
        return this.showRequestDialogCount == requestLocationData.showRequestDialogCount &&
                this.showRequestDialogToday == requestLocationData.showRequestDialogToday;
    }
}
