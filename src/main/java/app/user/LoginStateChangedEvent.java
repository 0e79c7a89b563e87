package app.user;

/**
 * An immutable value that pairs a login flag with a timestamp. Two events are equal only when both
 * fields match, and hashCode and toString use the same two fields.
 */
public final class LoginStateChangedEvent {
    public final boolean isLogin;
    public final long timestamp;

    public LoginStateChangedEvent(long timestamp, boolean isLogin) {
        this.timestamp = timestamp;
        this.isLogin = isLogin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginStateChangedEvent)) {
            return false;
        }
        LoginStateChangedEvent loginStateChangedEvent = (LoginStateChangedEvent) obj;
        if (this.timestamp != loginStateChangedEvent.timestamp) {
            return false;
        }
        return this.isLogin == loginStateChangedEvent.isLogin;
    }

    @Override
    public final int hashCode() {
        // For example, timestamp 5 with isLogin true gives 5 * 31 + 1 = 156; the same timestamp
        // with false gives 155.
        int hashCode = Long.hashCode(this.timestamp) * 31;
        boolean login = this.isLogin;
        int i = login ? 1 : 0;
        if (login) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "LoginStateChangedEvent(timestamp=" + this.timestamp + ", isLogin=" + this.isLogin + ")";
    }
}
