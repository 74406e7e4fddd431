/*
 * Registers an application-level Glide module through the GlideModule annotation, adding no custom
 * configuration.
 */
package com.evtedor.app.facade.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CommonGlideModule extends AppGlideModule {
}
