/*
 * Request settings built from a Builder whose defaults are an empty url, the b_2.POST method, no
 * body, synchronous mode, a timeout of 8000 and 3 retries. The constructor copies every builder
 * field, so the field initializers here are always replaced by the builder's values.
 */
package app.request;

import com.tencent.could.component.common.d.b_2;

/**
 * Http请求参数
 */

public class HttpRequest {
    public int timeout = 8000;
    public int retries = 3;
    public String url;
    public b_2 method;
    //请求体
    public String body;
    public boolean async;

    public HttpRequest(Builder builder) {
        this.timeout = builder.timeout;
        this.retries = builder.retries;
        this.url = builder.url;
        this.method = builder.method;
        this.body = builder.body;
        this.async = builder.async;
    }

    /**
     * 请求参数
     */
    public static class Builder {
        public b_2 method;
        public String url;
        public String body;
        public boolean async;
        public int timeout;
        public int retries;

        public Builder() {
            url = "";
            method = b_2.POST;
            body = null;
            async = false;
            timeout = 8000;
            retries = 3;
        }
    }
}
