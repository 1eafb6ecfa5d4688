// Replacement for outside code that can't be had: the host's request sequence numbers.
package com.tencent.tws.util;

import java.util.concurrent.atomic.AtomicLong;

public class SeqGeneratorUtils {
    private static final SeqGeneratorUtils INSTANCE = new SeqGeneratorUtils();

    private final AtomicLong mSeq = new AtomicLong();

    public static SeqGeneratorUtils getInstance() {
        return INSTANCE;
    }

    /** A new number each call, starting at 1. */
    public long genSeq() {
        return mSeq.incrementAndGet();
    }
}
