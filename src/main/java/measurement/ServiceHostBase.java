package measurement;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

import Y1.u_2;
import c2.f_2;

public abstract class ServiceHostBase implements ServiceHost {

  public final ServiceContext serviceContext;

  /**
   * serviceContext is fixed for the host's lifetime; reset and flush go to its logger delegate.
   */
  public ServiceHostBase(ServiceContext serviceContext) {
    u_2.checkNotNull(serviceContext);
    this.serviceContext = serviceContext;
  }

  @Override
  @Pure
  public final LoggerFacade getLogger() {
    throw null;
  }

  @Override
  @Pure
  public final Logger getLoggerDelegate() {
    throw null;
  }

  @Override
  @Pure
  public final Context getContext() {
    throw null;
  }

  @Override
  @Pure
  public final f_2 getClock() {
    throw null;
  }

  @Override
  @Pure
  public final AppConfig getAppConfig() {
    throw null;
  }

  /**
   * A subclass overriding reset or flush must call super, or the shared logger delegate is not
   * reset or flushed.
   */
  public void reset() {
    serviceContext.getLoggerDelegate().reset();
  }

  public void flush() {
    serviceContext.getLoggerDelegate().flush();
  }
}
