/*
 * Declares SPAN_COUNT, a public compile-time integer constant fixed at two.
 */
package com.evtedor.app.list.template

const val SPAN_COUNT = 2
