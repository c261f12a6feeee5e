/*
 * Gets a CameraProvider from BabyModule.provideCameraDevice, which takes no dependencies. Every
 * get() calls the module again; the component keeps a single instance by wrapping this factory in
 * DoubleCheck. A null result throws NullPointerException.
 */
package com.syvolin.obtevel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraDeviceFactory implements Factory<CameraProvider> {
  public final BabyModule module;

  public CameraDeviceFactory(BabyModule module) {
    this.module = module;
  }

  @Override
  public CameraProvider get() {
    return provideCameraDevice(module);
  }

  public static CameraDeviceFactory create(BabyModule module) {
    return new CameraDeviceFactory(module);
  }

  public static CameraProvider provideCameraDevice(BabyModule instance) {
    return Preconditions.checkNotNull(instance.provideCameraDevice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
