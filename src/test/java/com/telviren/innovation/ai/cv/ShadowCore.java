/*
 * Replaces Core.activate with plain Java that reads only the int array it is given. The same array
 * always gives the same token, and the array is returned as a copy.
 */
package com.telviren.innovation.ai.cv;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native half of Core (activate lives in the SDK's .so, which can't be had here),
 * installed for every Robolectric run by robolectric.properties. It answers from the pixels it
 * is given: key 0 is the token, the SHA-256 of the data in hex; key 1 is the image itself
 * (width, height, then the ARGB pixels), which the callers turn back into a bitmap.
 */
@Implements(Core.class)
public class ShadowCore {

    @Implementation
    protected static HashMap<Integer, Object> activate(int[] argbData) {
        // Null, or fewer than two ints, gives null, since there is no room for a width and a
        // height.
        if (argbData == null || argbData.length < 2) return null;
        HashMap<Integer, Object> result = new HashMap<>();
        try {
            // Four bytes per int in ByteBuffer's default big-endian order, so the int 1 becomes
            // the bytes 00 00 00 01 before hashing.
            ByteBuffer bytes = ByteBuffer.allocate(argbData.length * 4);
            bytes.asIntBuffer().put(argbData);
            StringBuilder token = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes.array())) {
                // %02x writes each digest byte as two lowercase hex digits, so the 32 bytes make a
                // 64-character token.
                token.append(String.format("%02x", b));
            }
            result.put(0, token.toString());
        } catch (Exception e) {
            // A missing SHA-256 algorithm or any other failure gives null, the same as bad input.
            return null;
        }
        // The copy means a caller that reuses its array cannot change the pixels stored in the
        // result.
        result.put(1, argbData.clone());
        return result;
    }
}
