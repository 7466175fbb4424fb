<<<<<<< HEAD
// Stand-in for the MSA OAID SDK (com.bun.miitmdid): this host has no OAID provider, so it answers "not supported" at once.
=======
>>>>>>> feed
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

<<<<<<< HEAD
public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
=======
/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry). It asks the
 * system identifier service (com.android.id.IdentifierManager) for the OAID and answers the
 * listener at once: supported with the id when the service gives one, unsupported otherwise.
 * Returns 0, or 1008612 (device not supported) as the SDK does.
 */
public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = null;
        try {
            Class<?> manager = Class.forName("com.android.id.IdentifierManager");
            Object id = manager.getMethod("getOAID", Context.class).invoke(null, context);
            oaid = id == null ? null : id.toString();
        } catch (Exception e) {
            oaid = null;
        }
        final String value = oaid;
        final boolean supported = value != null && !value.isEmpty();
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
>>>>>>> feed
            }

            @Override
            public String getOAID() {
<<<<<<< HEAD
                return "";
            }
        };
        if (listener != null) listener.OnSupport(false, supplier);
        return INIT_ERROR_DEVICE_NOSUPPORT;
=======
                return supported ? value : "";
            }
        };
        if (listener != null) {
            listener.OnSupport(supported, supplier);
        }
        return supported ? 0 : INIT_ERROR_DEVICE_NOSUPPORT;
>>>>>>> feed
    }
}
