package android.support.v4.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.graphics.Bitmap;
import android.util.Base64;

import com.solsatra.android.GloftRF15.S800x480.ImageResource;
import com.solsatra.android.wrapper.ActivitySetup;
import com.solsatra.android.wrapper.SystemInfo;
import com.sun.net.httpserver.HttpServer;

import host.GameRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.io.Connection;
import javax.microedition.io.StreamConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(GameRunner.class)
public class PlatformUtilsTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            requests.incrementAndGet();
            byte[] body = readAll(exchange.getRequestBody());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/picture.png", exchange -> {
            requests.incrementAndGet();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Test
    public void deviceIdIsMadeOnceAndStored() {
        ActivitySetup.init(Robolectric.buildActivity(Activity.class).setup().get());
        String id = PlatformUtils.getDeviceId();
        String plain = new String(Base64.decode(id, Base64.URL_SAFE));
        assertTrue(plain, plain.matches("android_v2_GloftRF15_[0-9]{10}_[0-9a-f]{8}"));
        // the random digits would differ if the id were made again
        assertEquals(id, PlatformUtils.getDeviceId());
    }

    @Test
    public void httpConnectionWritesTheRequestAndReadsTheAnswer() throws IOException {
        StreamConnection connection = (StreamConnection) PlatformUtils.openConnection(url("/echo"));
        OutputStream out = connection.openOutputStream();
        out.write("ping".getBytes());
        out.close();
        assertEquals("ping", new String(readAll(connection.openInputStream())));
        connection.close();
    }

    @Test
    public void socketConnectionReadsAndWrites() throws Exception {
        ServerSocket listener = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        ExecutorService echo = Executors.newSingleThreadExecutor();
        echo.submit(() -> {
            try (Socket s = listener.accept()) {
                s.getOutputStream().write(s.getInputStream().read() + 1);
            }
            return null;
        });
        StreamConnection connection = (StreamConnection) PlatformUtils.openConnection("socket://127.0.0.1:" + listener.getLocalPort());
        connection.openOutputStream().write(41);
        assertEquals(42, connection.openInputStream().read());
        connection.close();
        listener.close();
        echo.shutdown();
        assertTrue(echo.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void namesGiveTheirConnectionKind() throws IOException {
        assertTrue(PlatformUtils.openConnection("sms://+5550001") instanceof javax.wireless.messaging.MessageConnection);
        assertTrue(PlatformUtils.openConnection("SMS://+5550001") instanceof javax.wireless.messaging.MessageConnection);
        assertTrue(PlatformUtils.openConnection("https://127.0.0.1/") instanceof javax.microedition.io.HttpsConnection);
        Connection sensor = PlatformUtils.openConnection("android://sensorinfo_JSR256_acceleration");
        assertSame(sensor, PlatformUtils.openConnection("android://sensorinfo_JSR256_acceleration"));
        assertNull(PlatformUtils.openConnection("ftp://127.0.0.1/"));
    }

    @Test
    public void unreachableServerFailsOnRead() throws IOException {
        ServerSocket closed = new ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        StreamConnection connection = (StreamConnection) PlatformUtils.openConnection("http://127.0.0.1:" + port + "/");
        try {
            connection.openInputStream();
            fail();
        } catch (IOException expected) {
        }
        try {
            PlatformUtils.openConnection("socket://127.0.0.1:" + port);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void pictureIsLoadedOnceIntoTheCache() {
        ImageResource picture = PlatformUtils.getResource(url("/picture.png"));
        assertEquals(4, picture.image.getWidth());
        assertSame(picture, PlatformUtils.getResource(url("/picture.png")));
        assertEquals(1, requests.get());
        // a failed load is not cached and is tried again
        assertNull(PlatformUtils.getResource(url("/missing.png")));
        assertNull(PlatformUtils.getResource(url("/missing.png")));
    }

    @Test
    public void withoutPlayServicesTheAdRequestHasNoAdvertisingIdAndIsOptedOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySetup.init(activity);
        try {
            PlatformUtils.getAdIdentifier(activity);
            fail();
        } catch (IllegalStateException onMainThread) {
        }
        ExecutorService worker = Executors.newSingleThreadExecutor();
        assertEquals(" true", worker.submit(() -> SystemInfo.getGoogleAdId() + " " + SystemInfo.isGoogleAdOptOut()).get());
        worker.shutdown();
    }

    @Test
    public void adRequestTakesTheAdvertisingIdOfPlayServices() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySetup.init(activity);
        for (String name : new String[] { "com.android.vending", "com.google.android.gms" }) {
            android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
            installed.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(installed);
        }
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
            new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    reply.writeNoException();
                    if (code == 1)
                        reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                    else
                        reply.writeInt(0);
                    return true;
                }
            });
        // The ad requests are made on worker threads; the service connects on the main one.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<String> request = worker.submit(() -> SystemInfo.getGoogleAdId() + " " + SystemInfo.isGoogleAdOptOut());
        while (!request.isDone())
            shadowOf(Looper.getMainLooper()).idle();
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d false", request.get());
        worker.shutdown();
    }
}
