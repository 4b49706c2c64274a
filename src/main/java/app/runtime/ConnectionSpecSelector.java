/*
 * Picks the next TLS connection spec that a socket can use from an ordered list, then narrows the
 * socket's enabled protocols and cipher suites to that spec. nextIndex records where the next
 * search resumes, so repeated calls walk the list only once. hasFurtherSpecs tells the caller
 * whether another compatible spec remains for a retry. An instance built from a
 * DatabaseHelperConfig serves only the log methods, which pass the three state fields to writeLog
 * along with the message.
 */
package app.runtime;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

public final class ConnectionSpecSelector {
    /**
     * Holds a List<ConnectionSpec> or a DatabaseHelperConfig, depending on the constructor, and is
     * cast at each use, so a wrong kind fails with ClassCastException.
     */
    public final Object candidates;
    /**
     * Index of the first spec the next selection tests; the list constructor starts it at 0, and
     * it only moves forward.
     */
    public int nextIndex;
    /**
     * True when some spec after the one just selected is also compatible with the socket.
     */
    public boolean hasFurtherSpecs;
    /**
     * When true, and the socket supports TLS_FALLBACK_SCSV, that suite is appended to the enabled
     * cipher suites.
     */
    public boolean isFallback;

    public ConnectionSpecSelector(DatabaseHelperConfig logger,
                                  int nextIndex,
                                  boolean hasFurtherSpecs,
                                  boolean isFallback) {
        this.candidates = logger;
        this.nextIndex = nextIndex;
        this.hasFurtherSpecs = hasFurtherSpecs;
        this.isFallback = isFallback;
    }

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.nextIndex = 0;
        this.candidates = connectionSpecs;
    }

    public final ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec tlsConfiguration;
        boolean isTlsFallback;
        int start = nextIndex;
        List<ConnectionSpec> tlsConfigurations = (List<ConnectionSpec>) candidates;
        int end = tlsConfigurations.size();
        int i = start;
        // Example: with list [A, B, C], nextIndex 0, A incompatible and B compatible, B is
        // selected and nextIndex becomes 2; if nothing matches, nextIndex stays unchanged.
        while (true) {
            if (i >= end) {
                tlsConfiguration = null;
                break;
            }
            tlsConfiguration = tlsConfigurations.get(i);
            if (tlsConfiguration.isCompatible(sslSocket)) {
                nextIndex = i + 1;
                break;
            }
            i++;
        }
        // With no compatible spec, this throws before the socket is modified.
        if (tlsConfiguration == null) {
            throw new UnknownServiceException(
                    "Unable to find acceptable protocols. isFallback=" + isFallback
                            + ", modes=" + tlsConfigurations
                            + ", supported protocols="
                            + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        int laterIndex = nextIndex;
        // Sets only hasFurtherSpecs and leaves nextIndex alone; continuing the example, it is true
        // only if C is compatible.
        while (true) {
            if (laterIndex >= tlsConfigurations.size()) {
                isTlsFallback = false;
                break;
            }
            if (tlsConfigurations.get(laterIndex).isCompatible(sslSocket)) {
                isTlsFallback = true;
                break;
            }
            laterIndex++;
        }
        hasFurtherSpecs = isTlsFallback;
        Platform platformSupport = Platform.Companion.get();
        boolean isFallback = this.isFallback;
        platformSupport.getClass();

        String[] cipherSuitesIntersection;
        String[] tlsVersionsIntersection;

        // A null list means the spec sets no limit, so the socket's enabled suites are kept whole;
        // otherwise only the suites in both lists remain, matched by cipher suite name order. TLS
        // versions below follow the same rule using string order.
        String[] ciphersToIntersect = new ConnectionSpec.Builder(tlsConfiguration).getCipherSuites$okhttp();
        if (ciphersToIntersect != null) {
            cipherSuitesIntersection = Util.intersect(sslSocket.getEnabledCipherSuites(), ciphersToIntersect, CipherSuite.Companion.getORDER_BY_NAME$okhttp());
        } else {
            cipherSuitesIntersection = sslSocket.getEnabledCipherSuites();
        }
        String[] tlsVersionsToIntersect = new ConnectionSpec.Builder(tlsConfiguration).getTlsVersions$okhttp();
        if (tlsVersionsToIntersect != null) {
            tlsVersionsIntersection = Util.intersect(sslSocket.getEnabledProtocols(), tlsVersionsToIntersect, java.util.Comparator.naturalOrder());
        } else {
            tlsVersionsIntersection = sslSocket.getEnabledProtocols();
        }
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        java.util.Comparator<String> nameComparator = CipherSuite.Companion.getORDER_BY_NAME$okhttp();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        // Searches the supported suites rather than the enabled ones, so the marker can be added
        // even when the socket does not enable it.
        int indexOfFallbackScsv = -1;
        int length = supportedCipherSuites.length;
        int cipherIndex = 0;
        while (true) {
            if (cipherIndex >= length) {
                break;
            } else if (nameComparator.compare(supportedCipherSuites[cipherIndex], "TLS_FALLBACK_SCSV") == 0) {
                indexOfFallbackScsv = cipherIndex;
                break;
            } else {
                cipherIndex++;
            }
        }
        // Example: three intersected suites with isFallback true give four, with TLS_FALLBACK_SCSV
        // last.
        if (isFallback && indexOfFallbackScsv != -1) {
            String fallbackScsv = supportedCipherSuites[indexOfFallbackScsv];
            int cipherCount = cipherSuitesIntersection.length;
            String[] newCipherSuites = new String[cipherCount + 1];
            System.arraycopy(cipherSuitesIntersection, 0, newCipherSuites, 0, cipherSuitesIntersection.length);
            newCipherSuites[cipherCount] = fallbackScsv;
            cipherSuitesIntersection = newCipherSuites;
        }
        // The socket is configured from a rebuilt copy holding the narrowed lists, but the
        // unmodified listed spec is what the method returns.
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(tlsConfiguration);
        boolean supportsTlsExtensions = tlsConfiguration.supportsTlsExtensions();

        builder.supportsTlsExtensions(supportsTlsExtensions);
        builder.cipherSuites(cipherSuitesIntersection);
        builder.tlsVersions(tlsVersionsIntersection);

        ConnectionSpec secureTlsConfiguration = builder.build();

        // A null list leaves that socket setting untouched.
        String[] enabledProtocols = new ConnectionSpec.Builder(secureTlsConfiguration).getTlsVersions$okhttp();
        if (enabledProtocols != null) {
            sslSocket.setEnabledProtocols(enabledProtocols);
        }
        String[] enabledCipherSuites = new ConnectionSpec.Builder(secureTlsConfiguration).getCipherSuites$okhttp();

        if (enabledCipherSuites != null) {
            sslSocket.setEnabledCipherSuites(enabledCipherSuites);
        }

        return tlsConfiguration;
    }

    /**
     * Each log method passes nextIndex, hasFurtherSpecs and isFallback first and fills any unused
     * argument slots with null.
     */
    public final void logMessage(String message) {

        ((DatabaseHelperConfig) candidates).writeLog(nextIndex, hasFurtherSpecs, isFallback, message, null, null, null);
    }

    public final void logWithArg(String message, Object arg) {
        ((DatabaseHelperConfig) candidates).writeLog(nextIndex, hasFurtherSpecs, isFallback, message, arg, null, null);
    }

    /**
     * The message comes last here, unlike in the other log methods.
     */
    public final void logWithTwoArgs(Object arg1, Object arg2, String message) {
        ((DatabaseHelperConfig) candidates).writeLog(nextIndex, hasFurtherSpecs, isFallback, message, arg1, arg2, null);
    }

    public final void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        ((DatabaseHelperConfig) candidates).writeLog(nextIndex, hasFurtherSpecs, isFallback, message, arg1, arg2, arg3);
    }
}
