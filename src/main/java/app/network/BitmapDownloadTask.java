/*
 * Downloads an image in the background with an HTTP GET and decodes it to a Bitmap, returning null
 * whenever it gets no 200 response or hits an I/O error.
 */
package app.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class BitmapDownloadTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] params) {
        HttpURLConnection httpGetFile = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            httpGetFile = (HttpURLConnection) new URL((String) params[0]).openConnection();
            // HTTPS connections get AppHostnameVerifier, so only its listed hosts can pass.
            if (httpGetFile instanceof HttpsURLConnection) {
                ((HttpsURLConnection) httpGetFile).setHostnameVerifier(new AppHostnameVerifier());
            }
            httpGetFile.setAllowUserInteraction(false);
            // Redirects are followed, and the connect step is bounded to ten seconds.
            httpGetFile.setInstanceFollowRedirects(true);
            httpGetFile.setRequestMethod("GET");
            httpGetFile.setConnectTimeout(10000);
            httpGetFile.connect();

            // Any status other than 200 skips reading, so bitmap stays null.
            if (httpGetFile.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpGetFile.getInputStream();
                // decodeStream returns null when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }

            httpGetFile.disconnect();
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException e) {}
            }
            if (httpGetFile != null) {
                try { httpGetFile.disconnect(); } catch (Exception e) {}
            }
        } catch (IOException e2) {
            // An I/O failure is swallowed after releasing the stream and connection, and the task
            // yields null.
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException e) {}
            }
            if (httpGetFile != null) {
                try { httpGetFile.disconnect(); } catch (Exception e) {}
            }
            bitmap = null;
        } catch (Throwable th) {
            // Any other throwable is rethrown after the same cleanup.
            if (inputStream != null) {
                try { inputStream.close(); } catch (IOException e) {}
            }
            if (httpGetFile != null) {
                try { httpGetFile.disconnect(); } catch (Exception e) {}
            }
            throw th;
        }

        return bitmap;
    }

    @Override
    public final void onPostExecute(Object bitmap) {
        // Only delegates to AsyncTask, doing nothing with the result.
        super.onPostExecute(bitmap);
    }
}
