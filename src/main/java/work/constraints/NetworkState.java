/*
 * An immutable value holding four network flags, with value equality, a matching hash and a
 * readable string. equals compares all four flags, and hashCode puts each flag in its own hex
 * digit, so the sixteen possible states never collide.
 */
package work.constraints;

public final class NetworkState {
    public final boolean connected;
    /**
     * Unlike the other flags, validated has no getter method, so callers read the public field
     * directly.
     */
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    public final boolean isConnected() {
        return this.connected;
    }

    public final boolean isMetered() {
        return this.metered;
    }

    public final boolean isNotRoaming() {
        return this.notRoaming;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        return this.connected == networkState.connected && this.validated == networkState.validated && this.metered == networkState.metered && this.notRoaming == networkState.notRoaming;
    }

    public final int hashCode() {
        // Example: connected and metered, with validated and notRoaming both false, gives 1 + 256
        // = 257, which is 0x101.
        int i = this.connected ? 1 : 0;
        if (this.validated) {
            i += 16;
        }
        if (this.metered) {
            i += 256;
        }
        return this.notRoaming ? i + 4096 : i;
    }

    public final String toString() {
        // The output looks like [ Connected=true Validated=false Metered=true NotRoaming=false ].
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", Boolean.valueOf(this.connected), Boolean.valueOf(this.validated), Boolean.valueOf(this.metered), Boolean.valueOf(this.notRoaming));
    }
}
