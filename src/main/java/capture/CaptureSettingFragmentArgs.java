/*
 * Immutable value pair of two ints, from and triggerMet, with equality, hashing and a readable
 * string all built on both fields.
 */
package capture;

import doraemon.strings.FragmentUtils;

public final class CaptureSettingFragmentArgs {
    public final int from;
    public final int triggerMet;

    public CaptureSettingFragmentArgs(int i, int i2) {
        this.from = i;
        this.triggerMet = i2;
    }

    /**
     * Two args are equal only when both from and triggerMet match, and the object must be this
     * class.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptureSettingFragmentArgs)) {
            return false;
        }
        CaptureSettingFragmentArgs other = (CaptureSettingFragmentArgs) obj;
        if (from != other.from) {
            return false;
        }
        return triggerMet == other.triggerMet;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so from=1 and triggerMet=2 give 1*31+2 = 33.
        int iHashCode;
        iHashCode = Integer.hashCode(from) * 31;
        return Integer.hashCode(triggerMet) + iHashCode;
    }

    @Override
    public final String toString() {
        StringBuilder s2 = new StringBuilder("CaptureSettingFragmentArgs(from=").append(from).append(", triggerMet=");
        return FragmentUtils.appendIntString(s2, triggerMet, ")");
    }
}
