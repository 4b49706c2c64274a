/*
 * PoolMemberBase subclass built around an owner, with one static InstancePool shared by every
 * instance.
 */
package app.observer;

import app.pools.InstancePool;

public final class PoolMember extends PoolMemberBase {
    public static final InstancePool POOL = new InstancePool(8);

    public PoolMember(PoolOwner owner) {
        super(owner);
    }
}
