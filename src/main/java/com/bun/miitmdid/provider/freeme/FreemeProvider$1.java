package com.bun.miitmdid.provider.freeme;

import g0.b.a.a;
import g0.b.a.c;

import java.util.Objects;

public class FreemeProvider$1 {
    public final FreemeProvider this$0;
    public final c val$idSupplier;

    /**
     * With isSupported false nothing is checked; a null supplier throws NullPointerException only
     * when support is reported.
     */
    public void connectSuccess(boolean isSupported) {
        if (isSupported) {
            // Only checks that the supplier is set; no ID is delivered here.
            Objects.requireNonNull((a) val$idSupplier);
            Objects.requireNonNull((a) val$idSupplier);
        }
    }

    public FreemeProvider$1(FreemeProvider provider, c idSupplier) {
        this$0 = provider;
        val$idSupplier = idSupplier;
    }
}
