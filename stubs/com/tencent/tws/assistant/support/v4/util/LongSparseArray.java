// Stand-in for the host app's UI library: its LongSparseArray is the support library's.
package com.tencent.tws.assistant.support.v4.util;

public class LongSparseArray<E> extends android.support.v4.util.LongSparseArray<E> {
}
