package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * Stand-in for the SMS billing service's profile server (a billing service, not part of this
 * project): on 127.0.0.1, it answers the profile rows ("slot|field|...") of the operator asked
 * for. start() binds a free port and points the setting "sms.profile.url" at it.
 */
public class SmsProfileServer implements HttpHandler
{
    private static HttpServer server;

    public static synchronized String start() throws IOException
    {
        if (server == null)
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/profile", new SmsProfileServer());
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/profile";
        System.setProperty("sms.profile.url", url);
        return url;
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        String operator = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : (query == null ? "" : query).split("&"))
            if (pair.startsWith("operator="))
                operator = URLDecoder.decode(pair.substring(9), "UTF-8");
        byte[] body;
        int status = 200;
        if (operator.length() < 5)
        {
            status = 404;
            body = "unknown operator".getBytes("UTF-8");
        }
        else
        {
            boolean russia = operator.startsWith("250");
            String price = russia ? "99 RUB" : "1.99 EUR";
            body = ("2|" + (russia ? "Russian Federation" : "International") + "|Operator " + operator + "|" + operator + "|-|" + (russia ? "RUB" : "EUR") + "\n"
                + "14|STANDARD|" + operator.substring(3) + "0|RF15 " + operator + "|" + price + "|" + price + " without taxes\n"
                + "19|STANDARD\n").getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
