/*
 * Implements X509 certificate checks by forwarding each client check, server check and issuer
 * query to a trust manager from the platform's default TrustManagerFactory. No state is kept:
 * every method builds a fresh factory through systemTrustManager, so each check pays the lookup
 * cost. Setup failures surface as IllegalStateException instead of CertificateException.
 */
package app.download;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class DefaultTrustManager implements X509TrustManager {
  @Override
  public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    // A rejected chain surfaces here as the delegate's CertificateException.
    systemTrustManager().checkClientTrusted(chain, authType);
  }

  @Override
  public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    systemTrustManager().checkServerTrusted(chain, authType);
  }

  @Override
  public final X509Certificate[] getAcceptedIssuers() {
    return systemTrustManager().getAcceptedIssuers();
  }

  // Trust manager backed by the platform's default key store.
  private static X509TrustManager systemTrustManager() {
    try {
      // The factory uses the platform's default algorithm, so the trust rules follow the device
      // configuration.
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      // The first X509TrustManager in the factory's list is used, and any others are ignored.
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      // Algorithm or key store errors are wrapped as unchecked, so callers see
      // IllegalStateException.
      throw new IllegalStateException(e);
    }
    throw new IllegalStateException("No X509TrustManager available");
  }
}
