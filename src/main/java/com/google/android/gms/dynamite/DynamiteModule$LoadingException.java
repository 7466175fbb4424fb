package com.google.android.gms.dynamite;

import b.h.a.b.b.a;

public class DynamiteModule$LoadingException extends Exception {
    private DynamiteModule$LoadingException(String str) {
        super(str);
    }

    private DynamiteModule$LoadingException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * The trailing a argument is never stored; these public constructors keep only the message and
     * cause.
     */
    public DynamiteModule$LoadingException(String str, a aVar) {
        this(str);
    }

    public DynamiteModule$LoadingException(String str, Throwable th, a aVar) {
        this(str, th);
    }
}
