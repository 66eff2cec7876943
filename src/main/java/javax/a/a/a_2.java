package javax.a.a;

/**
 * A message connection to an sms: address.
 */
public class a_2 implements javax.microedition.io.Connection {
    private final String address;

    public a_2(String address) {
        this.address = address;
    }

    @Override
    public void close() {
    }
}
