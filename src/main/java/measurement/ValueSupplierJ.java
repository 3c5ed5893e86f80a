package measurement;

import java.util.List;

public final class ValueSupplierJ implements ValueSupplier {

  /**
   * Shared instance; the class holds no state and get() caches nothing.
   */
  public static final ValueSupplierJ INSTANCE = new ValueSupplierJ();

  @Override
  public final Object get() {
    // Reading the registry makes sure its class is initialized first.
    List registered = SupplierRegistry.registered;
    return com.google.android.gms.internal.measurement.zzoj.zzJ();
  }
}
