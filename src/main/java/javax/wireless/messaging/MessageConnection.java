package javax.wireless.messaging;

/**
 * A message connection to an sms: address.
 */
public class MessageConnection implements javax.microedition.io.Connection {
    private final String address;

    public MessageConnection(String address) {
        this.address = address;
    }

    @Override
    public void close() {
    }
}
