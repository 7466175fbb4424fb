<<<<<<< HEAD
// Stand-in for the MSA OAID SDK's (com.bun.miitmdid) result listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
=======
package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the callback InitSdk answers.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
>>>>>>> feed
}
