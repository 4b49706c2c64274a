package app.collect;

/** The same writer under the name StringsParcel uses. */
public class ParcelWriter extends SafeParcelWriter {
}
