/*
 * Checks a server's host name by handing each call to the platform's default HTTPS hostname
 * verifier, which is fetched again on every call.
 */
package app.download;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DefaultHostnameVerifier implements HostnameVerifier {
  @Override
  public final boolean verify(String hostname, SSLSession session) {
    // The platform default is read at call time, so a later
    // HttpsURLConnection.setDefaultHostnameVerifier changes what this class accepts.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
