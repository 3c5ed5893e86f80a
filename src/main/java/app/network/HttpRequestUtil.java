/*
 * Sends HTTP requests and returns the response body as one string, with every failure path closing
 * streams and disconnecting before returning an empty or partial result.
 */
package app.network;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestUtil {

    /**
     * POSTs content as JSON and returns the 200 response body, or an empty string for other
     * statuses or swallowed exceptions.
     */
    public static String SendDataResult(String remoteUrl, String content) {
        StringBuilder returnValue = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        DataOutputStream writer = null;

        try {
            // Encoding first makes Content-Length count bytes, not characters; for example "é" is
            // one char but two UTF-8 bytes, giving length 2.
            byte[] contentData = content.getBytes("UTF-8");
            int contentDataLen = contentData.length;

            URL url = new URL(remoteUrl);
            connection = (HttpURLConnection) url.openConnection();
            // HTTPS connections get a host name verifier before connecting.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new KakaoAndAppPostHostnameVerifier());
            }
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            // Redirects are not followed, so a 3xx reply counts as a non-200 and yields an empty
            // string.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "utf-8");
            connection.setRequestProperty("Content-Length", Integer.toString(contentDataLen));
            connection.setUseCaches(false);
            connection.connect();

            writer = new DataOutputStream(connection.getOutputStream());
            writer.write(contentData);
            writer.flush();
            writer.close();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String curLine = null;
                // readLine strips line terminators, so a multi-line body comes back joined into
                // one line.
                while ((curLine = reader.readLine()) != null) {
                    returnValue.append(curLine);
                }
            }

            connection.disconnect();
            if (writer != null) {
                try { writer.close(); } catch (IOException e) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e) {}
            }
            if (connection != null) {
                try { connection.disconnect(); } catch (Exception e) {}
            }
        } catch (Exception e) {
            // Any Exception, including encoding, connect or write failures, is swallowed and the
            // method returns whatever was appended so far.
            if (writer != null) {
                try { writer.close(); } catch (IOException e2) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e2) {}
            }
            if (connection != null) {
                try { connection.disconnect(); } catch (Exception e22) {}
            }
        } catch (Throwable th) {
            // Errors outside Exception are rethrown after cleanup.
            if (writer != null) {
                try { writer.close(); } catch (IOException e3) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e3) {}
            }
            if (connection != null) {
                try { connection.disconnect(); } catch (Exception e32) {}
            }
            throw th;
        }

        return returnValue.toString();
    }

    /**
     * GETs the URL and returns the 200 response body, or an empty string for other statuses or I/O
     * failures.
     */
    public static String GetDataResult(String remoteUrl) {
        StringBuilder returnValue = new StringBuilder();
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader reader = null;

        try {
            connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            // HTTPS connections get KakaoAndAppHostnameVerifier, which accepts its eight listed
            // hosts.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setHostnameVerifier(new KakaoAndAppHostnameVerifier());
            }
            connection.setAllowUserInteraction(false);
            // Redirects are followed and connecting is bounded to ten seconds.
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                // No charset is given, so the body is decoded with the platform default charset.
                reader = new BufferedReader(new InputStreamReader(is));
                String curLine = null;
                while ((curLine = reader.readLine()) != null) {
                    returnValue.append(curLine);
                }
            }

            connection.disconnect();
            if (is != null) {
                try { is.close(); } catch (IOException e) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e) {}
            }
        } catch (IOException e2) {
            // The I/O path only closes streams; the disconnect after the try block also covers it.
            if (is != null) {
                try { is.close(); } catch (IOException e) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e) {}
            }
        } catch (Throwable th) {
            if (is != null) {
                try { is.close(); } catch (IOException e3) {}
            }
            if (reader != null) {
                try { reader.close(); } catch (IOException e3) {}
            }
            // Non-I/O throwables disconnect here because they skip the code after the try.
            if (connection != null) {
                try { connection.disconnect(); } catch (Exception e4) {}
            }
            throw th;
        }

        if (connection != null) {
            try { connection.disconnect(); } catch (Exception e5) {}
        }

        return returnValue.toString();
    }
}
