// Replacement for outside code that can't be had: a WUP packet carrying servant name, function name,
// request id and named values, encoded with the JCE replacement. Each value travels as its own JCE
// bytes (value at tag 0) together with its class name, so get(name) can rebuild a struct without a
// prototype. Packet layout: 0 request id, 1 servant, 2 function, 3 map name -> value bytes,
// 4 map name -> class name.
package com.qq.jce.wup;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UniPacket {

    private static final Map<String, byte[]> BYTES_PROTO = new HashMap<>();
    private static final Map<String, String> NAMES_PROTO = new HashMap<>();
    static {
        BYTES_PROTO.put("", new byte[0]);
        NAMES_PROTO.put("", "");
    }

    private String encodeName = "UTF-8";
    private String servantName = "";
    private String funcName = "";
    private int requestId;
    private final Map<String, Object> values = new LinkedHashMap<>();
    private Map<String, byte[]> data = new HashMap<>();
    private Map<String, String> classNames = new HashMap<>();

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public String getServantName() {
        return servantName;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /** Value: a JceStruct, String, Integer, Long, Boolean, Byte, Double, byte[], or a list/map of those. */
    public <T> void put(String name, T value) {
        if (name == null || value == null) throw new IllegalArgumentException("put: null name or value");
        values.put(name, value);
    }

    /** The value under name (rebuilt from its recorded class after decode), or null if there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        if (values.containsKey(name)) return (T) values.get(name);
        String className = classNames.get(name);
        if (className == null) return null;
        return (T) getByClass(name, prototype(className));
    }

    /** The value under name decoded into the shape of proto (a new instance for structs), or null. */
    public <T> Object getByClass(String name, T proto) {
        if (values.containsKey(name)) return values.get(name);
        byte[] bytes = data.get(name);
        if (bytes == null) return null;
        JceInputStream in = new JceInputStream(bytes);
        in.setServerEncoding(encodeName);
        return in.read(proto, 0, true);
    }

    /**
     * The bytes here have no 4-byte length prefix and no request-packet wrapper, unlike TAF's
     * UniPacket, whose encode puts the total length first and whose decode skips it, so packets
     * from the two don't read each other.
     */
    public byte[] encode() {
        HashMap<String, byte[]> outData = new HashMap<>(data);
        HashMap<String, String> outNames = new HashMap<>(classNames);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            JceOutputStream os = new JceOutputStream();
            os.setServerEncoding(encodeName);
            writeValue(os, e.getValue());
            outData.put(e.getKey(), os.toByteArray());
            outNames.put(e.getKey(), e.getValue().getClass().getName());
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        os.write(requestId, 0);
        os.write(servantName, 1);
        os.write(funcName, 2);
        os.write(outData, 3);
        os.write(outNames, 4);
        return os.toByteArray();
    }

    /** Replaces this packet's contents with the decoded bytes; throws a RuntimeException on malformed input. */
    @SuppressWarnings("unchecked")
    public void decode(byte[] buffer) {
        JceInputStream in = new JceInputStream(buffer);
        in.setServerEncoding(encodeName);
        requestId = in.read(0, 0, true);
        servantName = in.readString(1, true);
        funcName = in.readString(2, true);
        Object d = in.read(BYTES_PROTO, 3, false);
        Object n = in.read(NAMES_PROTO, 4, false);
        data = d == null ? new HashMap<>() : (Map<String, byte[]>) d;
        classNames = n == null ? new HashMap<>() : (Map<String, String>) n;
        values.clear();
    }

    private static void writeValue(JceOutputStream os, Object v) {
        if (v instanceof JceStruct) os.write((JceStruct) v, 0);
        else if (v instanceof String) os.write((String) v, 0);
        else if (v instanceof Integer) os.write(((Integer) v).intValue(), 0);
        else if (v instanceof Long) os.write(((Long) v).longValue(), 0);
        else if (v instanceof Boolean) os.write(((Boolean) v).booleanValue(), 0);
        else if (v instanceof Byte) os.write(((Byte) v).byteValue(), 0);
        else if (v instanceof Double) os.write(((Double) v).doubleValue(), 0);
        else if (v instanceof byte[]) os.write((byte[]) v, 0);
        else if (v instanceof java.util.Collection) os.write((java.util.Collection<?>) v, 0);
        else if (v instanceof Map) os.write((Map<?, ?>) v, 0);
        else throw new IllegalArgumentException("can't encode " + v.getClass().getName());
    }

    /** A prototype for a recorded class name: boxed basics, String, byte[] or a JceStruct class. */
    private static Object prototype(String className) {
        switch (className) {
            case "java.lang.Integer": return 0;
            case "java.lang.Long": return 0L;
            case "java.lang.Boolean": return false;
            case "java.lang.Byte": return (byte) 0;
            case "java.lang.Double": return 0d;
            case "java.lang.String": return "";
            case "[B": return new byte[0];
            default:
                try {
                    Class<?> cls = Class.forName(className, false, UniPacket.class.getClassLoader());
                    if (!JceStruct.class.isAssignableFrom(cls)) {
                        throw new RuntimeException("get: no prototype for " + className + ", use getByClass");
                    }
                    return cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("get: can't create " + className, e);
                }
        }
    }
}
