// Replacement for outside code that can't be had: writes JCE structs in a tag-length-value binary form.
// Each field is a header (tag in the high nibble, type in the low nibble; tag 15 and up in a second
// byte) followed by the value. Integers and doubles are big-endian; strings and byte arrays carry a
// 4-byte length; lists a 4-byte count of elements at tag 0; maps a 4-byte count of key (tag 0) and
// value (tag 1) pairs; nested structs sit between STRUCT_BEGIN and STRUCT_END headers.
// Null objects are not written, so readers see them as absent.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

    /**
     * From MAP on these codes differ from TAF's JCE, where 7 is a string with a 4-byte length, 8 a
     * map, 9 a list, 10 and 11 begin and end a struct, 12 is a zero and 13 a byte array. So bytes
     * from this stream don't read in TAF's JceInputStream, and TAF's bytes don't read here.
     */
    static final int BYTE = 0;
    static final int INT = 2;
    static final int LONG = 3;
    static final int DOUBLE = 5;
    static final int STRING = 6;
    static final int MAP = 7;
    static final int LIST = 8;
    static final int STRUCT_BEGIN = 9;
    static final int STRUCT_END = 10;
    static final int BYTES = 12;

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private Charset charset = Charset.forName("UTF-8");

    public void setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void head(int type, int tag) throws IOException {
        if (tag < 0 || tag > 255) throw new IllegalArgumentException("tag out of range: " + tag);
        if (tag < 15) {
            out.writeByte((tag << 4) | type);
        } else {
            out.writeByte(0xF0 | type);
            out.writeByte(tag);
        }
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        try {
            head(BYTE, tag);
            out.writeByte(b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always four bytes, and the same holds for longs and bytes at their widths, while TAF's
     * writer stores a number in the fewest bytes that hold it and a zero as a bare header.
     */
    public void write(int n, int tag) {
        try {
            head(INT, tag);
            out.writeInt(n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(long n, int tag) {
        try {
            head(LONG, tag);
            out.writeLong(n);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(double d, int tag) {
        try {
            head(DOUBLE, tag);
            out.writeDouble(d);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(String s, int tag) {
        if (s == null) return;
        writeBlock(STRING, s.getBytes(charset), tag);
    }

    public void write(byte[] data, int tag) {
        if (data == null) return;
        writeBlock(BYTES, data, tag);
    }

    private void writeBlock(int type, byte[] data, int tag) {
        try {
            head(type, tag);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(JceStruct struct, int tag) {
        if (struct == null) return;
        try {
            head(STRUCT_BEGIN, tag);
            struct.writeTo(this);
            head(STRUCT_END, 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> void write(Collection<T> list, int tag) {
        if (list == null) return;
        try {
            head(LIST, tag);
            out.writeInt(list.size());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (T item : list) {
            writeObject(item, 0);
        }
    }

    public <K, V> void write(Map<K, V> map, int tag) {
        if (map == null) return;
        try {
            head(MAP, tag);
            out.writeInt(map.size());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<K, V> e : map.entrySet()) {
            writeObject(e.getKey(), 0);
            writeObject(e.getValue(), 1);
        }
    }

    /** Writes a value whose type is known only at run time: list elements, map entries, packet values. */
    void writeObject(Object o, int tag) {
        if (o instanceof Boolean) write(((Boolean) o).booleanValue(), tag);
        else if (o instanceof Byte) write(((Byte) o).byteValue(), tag);
        else if (o instanceof Integer) write(((Integer) o).intValue(), tag);
        else if (o instanceof Long) write(((Long) o).longValue(), tag);
        else if (o instanceof Double) write(((Double) o).doubleValue(), tag);
        else if (o instanceof String) write((String) o, tag);
        else if (o instanceof byte[]) write((byte[]) o, tag);
        else if (o instanceof JceStruct) write((JceStruct) o, tag);
        else if (o instanceof Collection) write((Collection<?>) o, tag);
        else if (o instanceof Map) write((Map<?, ?>) o, tag);
        else throw new IllegalArgumentException("can't write " + (o == null ? "null" : o.getClass().getName()));
    }
}
