/*
 * The list from Arrays.asList has a fixed size: entries cannot be added or removed at runtime.
 */
package measurement;

import java.util.Arrays;
import java.util.List;

/**
 * Every registered config flag supplier.
 */
public final class SupplierRegistry {

  public static final List registered = Arrays.asList(UploadWindowIntervalSupplier.INSTANCE, ConfigUrlAuthoritySupplier.INSTANCE);
}
