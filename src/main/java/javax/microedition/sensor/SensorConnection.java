package javax.microedition.sensor;

/**
 * The acceleration sensor connection ("android://sensorinfo_JSR256_acceleration"); instance is the
 * shared one.
 */
public class SensorConnection implements javax.microedition.io.Connection {
    public static SensorConnection instance;

    public SensorConnection() {
    }

    @Override
    public void close() {
    }
}
