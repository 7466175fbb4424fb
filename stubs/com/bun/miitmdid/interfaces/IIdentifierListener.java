// Stand-in for the MSA OAID SDK's (com.bun.miitmdid) result listener.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
