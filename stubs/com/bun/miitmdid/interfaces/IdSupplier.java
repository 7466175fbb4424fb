package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): the ids the
 * device's identifier service hands out.
 */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
