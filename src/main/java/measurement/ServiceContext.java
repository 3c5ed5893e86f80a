package measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Root of the measurement runtime: one ad-exposure tracker, one screen helper, one logger and one
 * scheduler, each handed out through its getter.
 */
public final class ServiceContext implements ServiceHost {

  public final Context context;
  public final LoggerFacade logger = new LoggerFacade();
  public final Logger loggerDelegate = new Logger();
  public final AppConfig appConfig = new AppConfig();
  public final AdUnitExposureTracker timestampStore;
  public final MeasurementHelper events;

  public ServiceContext(Context context) {
    this.context = context;
    this.timestampStore = new AdUnitExposureTracker(this);
    this.events = new MeasurementHelper(this);
  }

  public final AdUnitExposureTracker getTimestampStore() {
    return timestampStore;
  }

  public final MeasurementHelper getEvents() {
    return events;
  }

  @Override
  public final LoggerFacade getLogger() {
    return logger;
  }

  @Override
  public final Logger getLoggerDelegate() {
    return loggerDelegate;
  }

  @Override
  public final Context getContext() {
    return context;
  }

  @Override
  public final Clock getClock() {
    return DefaultClock.getInstance();
  }

  @Override
  public final AppConfig getAppConfig() {
    return appConfig;
  }
}
