/*
 * Builds and owns every part of the measurement runtime. The ServiceHost getters hand out the
 * logger, scheduler, context, clock and config, and the tracker getters hand out the two trackers;
 * each is created once per ServiceContext.
 */
package measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Root of the measurement runtime: one ad-exposure tracker, one screen tracker, one logger and one
 * scheduler, each handed out through its getter.
 */
public final class ServiceContext implements ServiceHost {

  public final Context context;
  public final LoggerFacade logger = new LoggerFacade();
  public final Logger loggerDelegate = new Logger();
  public final AppConfig appConfig = new AppConfig();
  public final AdUnitExposureTracker adExposureTracker;
  public final ScreenTracker screenTracker;

  public ServiceContext(Context context) {
    this.context = context;
    // this is passed on while screenTracker is still unassigned, so neither tracker constructor
    // may call getScreenTracker(), which would return null at that point.
    this.adExposureTracker = new AdUnitExposureTracker(this);
    this.screenTracker = new ScreenTracker(this);
  }

  public final AdUnitExposureTracker getAdExposureTracker() {
    return adExposureTracker;
  }

  public final ScreenTracker getScreenTracker() {
    return screenTracker;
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
    // There is no field for the clock; each call returns the shared DefaultClock instance.
    return DefaultClock.getInstance();
  }

  @Override
  public final AppConfig getAppConfig() {
    return appConfig;
  }
}
