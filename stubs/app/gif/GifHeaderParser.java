// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.gif;

/** Glide's GIF header parser as its pool holds it (gifdecoder is not in the build): the data and the parsed header. */
public class GifHeaderParser {
    public Object data;
    public Object header;
}
