// Replacement for outside code that can't be had: builds the text that JceStruct.display/displaySimple
// (and so toString) show. display gives one "name: value" line per field, indented by level, nested
// structs and lists in braces/brackets; displaySimple gives the values on one line separated by '|'.
package com.qq.taf.jce;

import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /**
     * Returns nothing and prints booleans as true or false, while TAF's JceDisplayer returns
     * itself for chaining and prints T or F.
     */
    public void display(Object value, String name) {
        for (int i = 0; i < level; i++) sb.append('\t');
        if (name != null) sb.append(name).append(": ");
        if (value instanceof JceStruct) {
            sb.append("{\n");
            ((JceStruct) value).display(sb, level + 1);
            close('}');
        } else if (value instanceof Collection) {
            sb.append(((Collection<?>) value).size()).append(", [\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Object o : (Collection<?>) value) inner.display(o, null);
            close(']');
        } else if (value instanceof Map) {
            sb.append(((Map<?, ?>) value).size()).append(", {\n");
            JceDisplayer inner = new JceDisplayer(sb, level + 1);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) inner.display(e.getValue(), String.valueOf(e.getKey()));
            close('}');
        } else {
            sb.append(value instanceof byte[] ? hex((byte[]) value) : String.valueOf(value)).append('\n');
        }
    }

    public void displaySimple(Object value, boolean separator) {
        simple(value);
        if (separator) sb.append('|');
    }

    private void simple(Object value) {
        if (value instanceof JceStruct) {
            sb.append('{');
            ((JceStruct) value).displaySimple(sb, level + 1);
            sb.append('}');
        } else if (value instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection<?>) value) {
                sb.append(sep);
                simple(o);
                sep = ",";
            }
            sb.append(']');
        } else if (value instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sep);
                simple(e.getKey());
                sb.append(':');
                simple(e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else {
            sb.append(value instanceof byte[] ? hex((byte[]) value) : String.valueOf(value));
        }
    }

    private void close(char c) {
        for (int i = 0; i < level; i++) sb.append('\t');
        sb.append(c).append('\n');
    }

    private static String hex(byte[] data) {
        StringBuilder h = new StringBuilder();
        for (byte b : data) h.append(String.format("%02x", b));
        return h.toString();
    }
}
