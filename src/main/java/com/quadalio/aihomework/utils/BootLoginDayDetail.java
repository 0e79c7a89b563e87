/*
 * Per-day record with a fixed day number, a photo search count that starts at 0, and a hadShow
 * flag that starts false. Equality, hashing and the text form all use the same three fields, so
 * two records match only when every field matches.
 */
package com.quadalio.aihomework.utils;


import java.io.Serializable;

public final class BootLoginDayDetail implements Serializable {

        public final int day;
        /**
         * Mutable, unlike day. It takes part in equals and hashCode, so changing it while the
         * record sits in a hash-based collection changes its bucket.
         */
        public int photoSearchCount;
        public boolean hadShow;

        public BootLoginDayDetail(int day) {
            this.day = day;
            this.photoSearchCount = 0;
            this.hadShow = false;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier pattern over the three fields. For day=3, photoSearchCount=2
            // and hadShow=true it gives (3*31+2)*31+1 = 2946.
            int dayHash = Integer.hashCode(this.day) * 31;
            int iA = (dayHash + Integer.hashCode(this.photoSearchCount)) * 31;
            int i5 = this.hadShow ? 1 : 0;
            // Adds 1 when hadShow is true and 0 otherwise.
            return iA + (i5 != 0 ? 1 : i5);
        }

        @Override
        public String toString() {
            int i5 = this.photoSearchCount;
            boolean z5 = this.hadShow;
            StringBuilder sbA = new StringBuilder("BootLoginDayDetail(day=");
            sbA.append(this.day);
            sbA.append(", photoSearchCount=");
            sbA.append(i5);
            sbA.append(", hadShow=");
            sbA.append(z5);
            sbA.append(")");
            return sbA.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BootLoginDayDetail)) {
                return false;
            }
            BootLoginDayDetail bootLoginDayDetail = (BootLoginDayDetail) obj;
            // Compares all three fields, which matches the fields hashCode uses.
            return this.day == bootLoginDayDetail.day && this.photoSearchCount == bootLoginDayDetail.photoSearchCount && this.hadShow == bootLoginDayDetail.hadShow;
        }

}
