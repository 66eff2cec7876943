package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

/**
 * Stand-in for the server of the blocked-tool list that RunningAppDetector reads through
 * SecureStorage, which can't be had: an HTTP server on 127.0.0.1 that answers any GET with the list
 * it was given. {@link #listOf} builds a list in the form the detector parses: a JSON array of
 * objects with a "packages" array of the process names' hashes, made as the game makes them
 * (SHA-256 of name + salt, lowercase hex).
 */
public class BlockListServer implements HttpHandler
{
    static final String SALT = "SALT_PLACEHOLDER";

    final HttpServer http;
    final byte[] body;

    public BlockListServer(String body) throws IOException
    {
        this.body = body.getBytes("UTF-8");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server from a setting "NAME[,NAME...]" (process names) and returns its URL. */
    public static String start(String setting) throws Exception
    {
        return new BlockListServer(listOf(setting.length() == 0 ? new String[0] : setting.split(","))).url();
    }

    public static String listOf(String... processNames) throws Exception
    {
        StringBuilder list = new StringBuilder("[{\"packages\":[");
        for (int i = 0; i < processNames.length; i++)
            list.append(i > 0 ? "," : "").append('"').append(hash(processNames[i])).append('"');
        return list.append("]}]").toString();
    }

    static String hash(String processName) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((processName + SALT).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest)
            hex.append(String.format("%02x", b & 0xFF));
        return hex.toString();
    }

    public String url()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop()
    {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
