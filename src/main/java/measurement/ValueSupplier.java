/*
 * One-method supplier that returns an untyped Object; both registered suppliers implement it.
 */
package measurement;

public interface ValueSupplier {

  Object get();
}
