// Stand-in for React Native (the position check the app reaches under com.facebook.yoga): a plain stand-in without the JS runtime, not the real library.
package com.facebook.yoga;

/** Whether an adapter position points at an item (RecyclerView.NO_POSITION is -1). */
public final class PositionChecker {

    private PositionChecker() {
    }

    public static boolean isValid(int position) {
        return position != -1;
    }
}
