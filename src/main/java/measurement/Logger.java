/*
 * Both methods have empty bodies, so calling them has no effect, in any order.
 */
package measurement;

/**
 * Worker scheduler of the runtime. In the library reset and flush only assert the calling thread;
 * this runtime has no worker threads of its own, so both do nothing.
 */
public final class Logger {

  public final void reset() {
  }

  public final void flush() {
  }
}
