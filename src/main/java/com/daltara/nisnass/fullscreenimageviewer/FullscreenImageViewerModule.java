/*
 * Empty Dagger module: it declares no bindings and no provider methods.
 */
package com.daltara.nisnass.fullscreenimageviewer;

import dagger.Module;

@Module
public final class FullscreenImageViewerModule {
}
