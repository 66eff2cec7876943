package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A socket://host:port connection: a TCP socket.
 */
public class SocketConnection implements StreamConnection {
    private final Socket socket;

    public SocketConnection(String url) throws IOException {
        String address = url.substring("socket://".length());
        int colon = address.lastIndexOf(':');
        if (colon < 0)
            throw new IllegalArgumentException("No port in " + url);
        socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return socket.getInputStream();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
