// Stand-in for the 5 names the tree imports from Sentry that Sentry does not have: plain types, only what the tree calls.
package io.sentry;

/** Collects transactions as they finish. */
public interface TransactionCollector {
    void finish(ITransaction transaction);
}
