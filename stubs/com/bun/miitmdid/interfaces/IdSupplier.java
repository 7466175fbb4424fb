<<<<<<< HEAD
// Stand-in for the MSA OAID SDK's (com.bun.miitmdid) id supplier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();
=======
package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): the ids the
 * device's identifier service hands out.
 */
public interface IdSupplier {
    boolean isSupported();

>>>>>>> feed
    String getOAID();
}
