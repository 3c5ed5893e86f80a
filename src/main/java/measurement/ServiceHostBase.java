/*
 * Base for components that share a ServiceContext: each final getter forwards to that context, so
 * every subclass sees the same logger, logger delegate, Android context, clock and app config.
 * reset() and flush() forward to the logger delegate and, unlike the getters, can be overridden.
 */
package measurement;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

public abstract class ServiceHostBase implements ServiceHost {

  public final ServiceContext serviceContext;

  public ServiceHostBase(ServiceContext serviceContext) {
    // A null context is rejected here, so the getters can dereference it without checks.
    Preconditions.checkNotNull(serviceContext);
    this.serviceContext = serviceContext;
  }

  @Override
  @Pure
  public final LoggerFacade getLogger() {
    return serviceContext.getLogger();
  }

  @Override
  @Pure
  public final Logger getLoggerDelegate() {
    return serviceContext.getLoggerDelegate();
  }

  @Override
  @Pure
  public final Context getContext() {
    return serviceContext.getContext();
  }

  @Override
  @Pure
  public final Clock getClock() {
    return serviceContext.getClock();
  }

  @Override
  @Pure
  public final AppConfig getAppConfig() {
    return serviceContext.getAppConfig();
  }

  public void reset() {
    serviceContext.getLoggerDelegate().reset();
  }

  public void flush() {
    serviceContext.getLoggerDelegate().flush();
  }
}
