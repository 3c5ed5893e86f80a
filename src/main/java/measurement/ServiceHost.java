/*
 * The services a measurement component pulls from its host; ServiceContext implements all five.
 */
package measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public interface ServiceHost {

  LoggerFacade getLogger();

  Logger getLoggerDelegate();

  Context getContext();

  Clock getClock();

  AppConfig getAppConfig();
}
