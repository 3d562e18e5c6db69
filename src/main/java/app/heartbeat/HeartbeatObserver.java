package app.heartbeat;

/**
 * Registered into the component set that HeartbeatInfoImpl receives.
 */
public interface HeartbeatObserver {
}
