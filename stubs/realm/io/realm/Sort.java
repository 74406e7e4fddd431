// Stand-in for Realm Java (io.realm): a small in-process object store for the app's models, not the real library.
package io.realm;

public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean ascending;

    Sort(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean getValue() {
        return ascending;
    }
}
