// Stand-in for the host app's UI library: its ArrayMap is the support library's.
package com.tencent.tws.assistant.support.v4.util;

public class ArrayMap<K, V> extends android.support.v4.util.ArrayMap<K, V> {
}
