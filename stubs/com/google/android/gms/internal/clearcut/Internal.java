// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package com.google.android.gms.internal.clearcut;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The bundled protobuf copy's Internal: its UTF-8 charset. */
public final class Internal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
