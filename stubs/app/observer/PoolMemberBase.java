package app.observer;

/** Stand-in for the base of the library's pooled members (not identified, not served): its owner. */
public abstract class PoolMemberBase {
    public final PoolOwner owner;

    protected PoolMemberBase(PoolOwner owner) {
        this.owner = owner;
    }
}
