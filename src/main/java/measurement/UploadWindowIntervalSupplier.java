/*
 * Registered config value supplier: get() touches SupplierRegistry, then returns the untyped
 * result of zzoj.zzJ(), which each caller must cast.
 */
package measurement;

import java.util.List;

public final class UploadWindowIntervalSupplier implements ValueSupplier {

  /**
   * Shared instance; the class holds no state and get() caches nothing.
   */
  public static final UploadWindowIntervalSupplier INSTANCE = new UploadWindowIntervalSupplier();

  @Override
  public final Object get() {
    // Reading the registry makes sure its class is initialized first.
    List registered = SupplierRegistry.registered;
    return com.google.android.gms.internal.measurement.zzoj.zzJ();
  }
}
