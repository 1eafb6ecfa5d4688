// Replacement for outside code that can't be had: reads the tag-length-value form that JceOutputStream
// writes. Fields are read in ascending tag order; fields with tags the reader doesn't ask for are skipped
// (nested structs, lists and maps included). An absent optional field gives back the passed value for
// numbers and null for objects; an absent required field throws.
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.qq.taf.jce.JceOutputStream.*;

public class JceInputStream {

    private final ByteBuffer buf;
    private Charset charset = Charset.forName("UTF-8");
    private int type;

    public JceInputStream(byte[] data) {
        buf = ByteBuffer.wrap(data);
    }

    public void setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
    }

    /** Moves to the field with this tag and consumes its header; false if the field is absent. */
    private boolean skipTo(int tag, boolean required) {
        while (buf.hasRemaining()) {
            int start = buf.position();
            int b = buf.get() & 0xFF;
            int t = b >> 4;
            if (t == 15) t = buf.get() & 0xFF;
            int ty = b & 0x0F;
            if (ty == STRUCT_END || t > tag) {
                buf.position(start);
                break;
            }
            if (t == tag) {
                type = ty;
                return true;
            }
            skipField(ty);
        }
        // A missing required field throws a plain RuntimeException here, where TAF's
        // JceInputStream throws its JceDecodeException.
        if (required) throw new RuntimeException("required field missing, tag " + tag);
        return false;
    }

    private int readHead() {
        int b = buf.get() & 0xFF;
        if ((b >> 4) == 15) buf.get();
        return b & 0x0F;
    }

    private void skipField(int ty) {
        switch (ty) {
            case BYTE: buf.get(); break;
            case INT: buf.getInt(); break;
            case LONG: case DOUBLE: buf.getLong(); break;
            case STRING: case BYTES:
                int n = length();
                buf.position(buf.position() + n);
                break;
            case LIST: for (int i = buf.getInt(); i > 0; i--) skipField(readHead()); break;
            case MAP: for (int i = buf.getInt() * 2; i > 0; i--) skipField(readHead()); break;
            case STRUCT_BEGIN: skipToStructEnd(); break;
            default: throw new RuntimeException("bad field type " + ty);
        }
    }

    private void skipToStructEnd() {
        for (int ty = readHead(); ty != STRUCT_END; ty = readHead()) skipField(ty);
    }

    private void expect(int ty) {
        if (type != ty) throw new RuntimeException("type mismatch: wanted " + ty + ", found " + type);
    }

    /**
     * Any stored width is accepted and then narrowed by the caller's cast, so a long read as an
     * int or byte is silently truncated, where TAF's reader refuses a long for an int. There is no
     * short or zero type here.
     */
    private long readIntegral() {
        switch (type) {
            case BYTE: return buf.get();
            case INT: return buf.getInt();
            case LONG: return buf.getLong();
            default: throw new RuntimeException("type mismatch: wanted a number, found " + type);
        }
    }

    private int length() {
        int n = buf.getInt();
        if (n < 0 || n > buf.remaining()) throw new RuntimeException("bad length " + n);
        return n;
    }

    private byte[] readBlock() {
        byte[] data = new byte[length()];
        buf.get(data);
        return data;
    }

    public boolean read(boolean b, int tag, boolean required) {
        return skipTo(tag, required) ? readIntegral() != 0 : b;
    }

    public byte read(byte b, int tag, boolean required) {
        return skipTo(tag, required) ? (byte) readIntegral() : b;
    }

    public int read(int n, int tag, boolean required) {
        return skipTo(tag, required) ? (int) readIntegral() : n;
    }

    public long read(long n, int tag, boolean required) {
        return skipTo(tag, required) ? readIntegral() : n;
    }

    public double read(double d, int tag, boolean required) {
        if (!skipTo(tag, required)) return d;
        expect(DOUBLE);
        return buf.getDouble();
    }

    public String readString(int tag, boolean required) {
        if (!skipTo(tag, required)) return null;
        expect(STRING);
        return new String(readBlock(), charset);
    }

    public byte[] read(byte[] proto, int tag, boolean required) {
        if (!skipTo(tag, required)) return null;
        expect(BYTES);
        return readBlock();
    }

    /** Reads a nested struct into a new instance of the prototype's class. */
    public JceStruct read(JceStruct proto, int tag, boolean required) {
        return skipTo(tag, required) ? readStruct(proto.getClass()) : null;
    }

    /** Reads a value shaped like the prototype: lists and maps take their element types from its first entry. */
    public <T> Object read(T proto, int tag, boolean required) {
        return skipTo(tag, required) ? readValue(proto) : null;
    }

    JceStruct readStruct(Class<?> cls) {
        expect(STRUCT_BEGIN);
        JceStruct s;
        try {
            s = (JceStruct) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("can't create " + cls.getName(), e);
        }
        s.readFrom(this);
        skipToStructEnd();
        return s;
    }

    private Object readValue(Object proto) {
        if (proto instanceof Boolean) return readIntegral() != 0;
        if (proto instanceof Byte) return (byte) readIntegral();
        if (proto instanceof Integer) return (int) readIntegral();
        if (proto instanceof Long) return readIntegral();
        if (proto instanceof Double) {
            expect(DOUBLE);
            return buf.getDouble();
        }
        if (proto instanceof String) {
            expect(STRING);
            return new String(readBlock(), charset);
        }
        if (proto instanceof byte[]) {
            expect(BYTES);
            return readBlock();
        }
        if (proto instanceof JceStruct) return readStruct(proto.getClass());
        if (proto instanceof List) {
            expect(LIST);
            List<?> p = (List<?>) proto;
            int n = buf.getInt();
            ArrayList<Object> list = new ArrayList<>(Math.min(n, 1024));
            for (int i = 0; i < n; i++) {
                if (p.isEmpty()) throw new RuntimeException("list prototype has no element");
                skipTo(0, true);
                list.add(readValue(p.get(0)));
            }
            return list;
        }
        if (proto instanceof Map) {
            expect(MAP);
            Map<?, ?> p = (Map<?, ?>) proto;
            int n = buf.getInt();
            HashMap<Object, Object> map = new HashMap<>();
            for (int i = 0; i < n; i++) {
                if (p.isEmpty()) throw new RuntimeException("map prototype has no entry");
                Map.Entry<?, ?> e = p.entrySet().iterator().next();
                skipTo(0, true);
                Object k = readValue(e.getKey());
                skipTo(1, true);
                map.put(k, readValue(e.getValue()));
            }
            return map;
        }
        throw new RuntimeException("can't read " + (proto == null ? "null" : proto.getClass().getName()));
    }
}
