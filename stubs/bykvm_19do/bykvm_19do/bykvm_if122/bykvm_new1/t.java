// Stand-in for the GroMore (com.bytedance.msdk) internal stack-trace helper, a closed SDK class.
package bykvm_19do.bykvm_19do.bykvm_if122.bykvm_new1;

public class t {
    /** The class name of the caller's caller in the given trace. */
    public static String a(StackTraceElement[] trace) {
        return trace != null && trace.length > 3 ? trace[3].getClassName() : "";
    }

    /** The method name of the caller's caller in the given trace. */
    public static String b(StackTraceElement[] trace) {
        return trace != null && trace.length > 3 ? trace[3].getMethodName() : "";
    }
}
