package com.my.adpoymer.net;

/** A finished HTTP call: its status (-1 when no answer came) and body. */
public class HttpResponse {
    public int statusCode;
    public String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
