package javax.microedition.a;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A socket://host:port connection: a TCP socket.
 */
public class i implements g {
    private final Socket socket;

    public i(String url) throws IOException {
        String address = url.substring("socket://".length());
        int colon = address.lastIndexOf(':');
        if (colon < 0)
            throw new IllegalArgumentException("No port in " + url);
        socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override
    public InputStream xr() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream xs() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
