package com.bun.miitmdid.provider.freeme;

import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.Objects;

/**
 * The MSA SDK's OAID provider for Freeme devices; only its connection callback is in the tree.
 */
public class FreemeProvider {

    /**
     * The provider's service-connection callback (the anonymous FreemeProvider$1).
     */
    public static class ConnectCallback {
        public final FreemeProvider this$0;
        public final IdSupplier val$idSupplier;

        /**
         * With isSupported false nothing is checked; a null supplier throws NullPointerException only
         * when support is reported.
         */
        public void connectSuccess(boolean isSupported) {
            if (isSupported) {
                // Only checks that the supplier is set; no ID is delivered here.
                Objects.requireNonNull((IdSupplier) val$idSupplier);
                Objects.requireNonNull((IdSupplier) val$idSupplier);
            }
        }

        public ConnectCallback(FreemeProvider provider, IdSupplier idSupplier) {
            this$0 = provider;
            val$idSupplier = idSupplier;
        }
    }
}
