package com.google.android.gms.dynamite;

/**
 * Play services' dynamite module loader; only its loading exception is in the tree.
 */
public class DynamiteModule {

    /**
     * The module's loader state that some constructors take; it is not kept.
     */
    public static class LoaderState {
    }

    public static class LoadingException extends Exception {
        private LoadingException(String str) {
            super(str);
        }

        private LoadingException(String str, Throwable th) {
            super(str, th);
        }

        /**
         * The trailing argument is never stored; these public constructors keep only the message
         * and cause.
         */
        public LoadingException(String str, LoaderState aVar) {
            this(str);
        }

        public LoadingException(String str, Throwable th, LoaderState aVar) {
            this(str, th);
        }
    }
}
