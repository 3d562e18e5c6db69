/*
 * Declares a lookup that sorts a tag's heartbeat into none, SDK, global or both, each kind
 * carrying a fixed integer code.
 */
package app.heartbeat;

public interface HeartbeatInfo {
    enum HeartbeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int value;
        HeartbeatType(int v) {
            this.value = v;
        }
        public int getValue() {
            return value;
        }
    }

    HeartbeatType getHeartbeatType(String heartbeatTag);
}
