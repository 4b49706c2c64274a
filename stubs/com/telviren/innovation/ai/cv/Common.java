package com.telviren.innovation.ai.cv;

/**
 * Stand-in for the Java face of the SDK's native CV library (its .so can't be had here): this
 * folder's classes do the same jobs in Java.
 */
public class Common {
    public static String getLibraryVersion() {
        return "java-stand-in-1.0";
    }
}
