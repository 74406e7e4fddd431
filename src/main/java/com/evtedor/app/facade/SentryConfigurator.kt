/*
 * Supplies Sentry's Android options: sets the DSN, turns off system-event breadcrumbs, and passes
 * each event to FacadeSingleton.INSTANCE as the beforeSend hook.
 */
package com.evtedor.app.facade

import io.sentry.Sentry
import io.sentry.android.core.SentryAndroidOptions

object SentryConfigurator : Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        with(options) {
            dsn = "https://SENTRY_PUBLIC_KEY@SENTRY_ORG_ID.ingest.us.sentry.io/SENTRY_PROJECT_ID"
            isEnableSystemEventBreadcrumbs = false
            beforeSend = FacadeSingleton.INSTANCE
        }
    }
}
