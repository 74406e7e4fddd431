package com.evtedor.app.facade.empty

/**
 * The block runs with the new builder as receiver before it is returned.
 */
fun buildEmptyView(build: EmptyViewBuilder.() -> Unit): EmptyViewBuilder {
    return EmptyViewBuilder().apply(build)
}
