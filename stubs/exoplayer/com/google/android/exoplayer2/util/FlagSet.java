// Stand-in for ExoPlayer 2.16/2.17 (com.google.android.exoplayer2.util.FlagSet): a plain stand-in that plays nothing, not the real library.
package com.google.android.exoplayer2.util;

import java.util.BitSet;

/** A set of small int flags. */
public final class FlagSet {

    private final BitSet flags = new BitSet();

    public FlagSet(int... flags) {
        for (int flag : flags) {
            this.flags.set(flag);
        }
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.cardinality();
    }
}
