package javax.microedition.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An http:// connection. What is written to its output is the request body (the request then
 * becomes a POST); opening its input sends the request and reads the response.
 */
public class HttpConnection implements StreamConnection {
    private final HttpURLConnection connection;

    public HttpConnection(String url, int mode) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        connection.setDoOutput(true);
        return connection.getOutputStream();
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
