/*
 * Captures one response result (URL, status code, any IOException, body bytes and headers) and
 * hands all of it to the listener in a single onResponse call when the task runs.
 */
package measurement;

import java.io.IOException;
import java.util.Map;

import com.google.android.gms.common.internal.Preconditions;

public final class ResponseDeliveryTask implements Runnable {

  public final int statusCode;
  public final IOException exception;
  public final byte[] responseBody;
  public final String url;
  public final Map headers;
  public final ResponseListener listener;

  public ResponseDeliveryTask(String url, ResponseListener listener, int statusCode, IOException exception, byte[] responseBody, Map headers) {
    // Only the listener is checked; the other arguments are stored as given, with the body array
    // kept by reference.
    Preconditions.checkNotNull(listener);
    this.listener = listener;
    this.statusCode = statusCode;
    this.exception = exception;
    this.responseBody = responseBody;
    this.url = url;
    this.headers = headers;
  }

  @Override
  public final void run() {
    listener.onResponse(url, statusCode, exception, responseBody, headers);
  }
}
