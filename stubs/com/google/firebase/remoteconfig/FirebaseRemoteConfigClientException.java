package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's exception of this name (not served): a message and a cause. */
public class FirebaseRemoteConfigClientException extends Exception {
    /**
     * Extends Exception directly; Firebase's class extends FirebaseRemoteConfigException.
     */
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
