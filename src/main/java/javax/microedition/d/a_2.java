package javax.microedition.d;

/**
 * The acceleration sensor connection ("android://sensorinfo_JSR256_acceleration"); bid is the one
 * shared instance.
 */
public class a_2 implements javax.microedition.io.Connection {
    public static a_2 bid;

    public a_2() {
    }

    @Override
    public void close() {
    }
}
