/*
 * One callback that carries the upload's url, status code, any IOException, response body and
 * headers together.
 */
package measurement;

import java.io.IOException;
import java.util.Map;

/**
 * Result of an HTTP upload; called on the thread that runs the ResponseDeliveryTask.
 */
public interface ResponseListener {

  void onResponse(String url, int statusCode, IOException exception, byte[] body, Map headers);
}
