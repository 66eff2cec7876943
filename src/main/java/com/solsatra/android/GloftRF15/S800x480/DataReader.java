package com.solsatra.android.GloftRF15.S800x480;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the numbers of a sprite file in either byte order (0 big-endian, 1 little-endian). A read
 * past the end throws an EOFException.
 */
final class DataReader {

    private final DataInputStream in;
    private boolean littleEndian;

    DataReader(InputStream in) {
        this.in = new DataInputStream(in);
    }

    void setByteOrder(int order) {
        littleEndian = order == 1;
    }

    void read(byte[] buffer, int offset, int length) throws IOException {
        in.readFully(buffer, offset, length);
    }

    byte readByte() throws IOException {
        return in.readByte();
    }

    int readUnsignedByte() throws IOException {
        return in.readUnsignedByte();
    }

    short readShort() throws IOException {
        short v = in.readShort();
        return littleEndian ? Short.reverseBytes(v) : v;
    }

    int readUnsignedShort() throws IOException {
        return readShort() & 0xFFFF;
    }

    int readInt() throws IOException {
        int v = in.readInt();
        return littleEndian ? Integer.reverseBytes(v) : v;
    }

    void skipBytes(int count) throws IOException {
        in.readFully(new byte[count]);
    }
}
