// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.listener;

/** One of DelegatingWrapper's merged interfaces; none of its members are called. */
public interface FeedbackColorListener {
}
