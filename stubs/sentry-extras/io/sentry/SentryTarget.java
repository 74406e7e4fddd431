// Stand-in for the 5 names the tree imports from Sentry that Sentry does not have: plain types, only what the tree calls.
package io.sentry;

/** What a deferred action runs against. */
public interface SentryTarget {
}
