package com.solsatra.android.GloftRF15.S800x480;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import host.GameRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Messages over a socket through HttpConnectionThread and its StreamReader. */
@RunWith(GameRunner.class)
public class HttpConnectionThreadTest {
    static byte[] poll(HttpConnectionThread connection) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            byte[] message = connection.poll();
            if (message != null)
                return message;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void readsAreMessagesAsTheyComeAndQueuedOnesAreSent() throws Exception {
        ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        HttpConnectionThread connection = new HttpConnectionThread("socket://127.0.0.1:" + listener.getLocalPort(), true);
        connection.connect();
        Socket peer = listener.accept();
        // the thread reads unframed whatever it is asked for: a length prefix stays in the message
        peer.getOutputStream().write(new byte[] {0, 3, 'a'});
        assertArrayEquals(new byte[] {0, 3, 'a'}, poll(connection));
        connection.enqueue(new byte[] {0, 2, 'h', 'i'});
        byte[] sent = new byte[4];
        InputStream in = peer.getInputStream();
        for (int n = 0; n < 4; )
            n += in.read(sent, n, 4 - n);
        assertArrayEquals(new byte[] {0, 2, 'h', 'i'}, sent);
        connection.disconnect();
        peer.close();
        listener.close();
    }

    @Test
    public void aConnectionThatCannotBeOpenedReachesTheGame() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        GameUtil.onlineError = false;
        HttpConnectionThread connection = new HttpConnectionThread("socket://127.0.0.1:" + closed.getLocalPort(), true);
        connection.connect();
        for (int i = 0; i < 300 && connection.error == null; i++)
            Thread.sleep(10);
        assertTrue(connection.failed);
        assertNotNull(connection.error);
        assertTrue(GameUtil.onlineError);
        assertNull(connection.poll());
    }
}
