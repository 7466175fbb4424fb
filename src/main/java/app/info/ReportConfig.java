/*
 * Report settings that ReportTask copies into each request body and uses as the destination url;
 * the Builder defaults every field to an empty string, and its extra field is not copied.
 */
package app.info;

public class ReportConfig {
    public String business;
    public String version;
    public String origin;
    public String url;

    public ReportConfig(Builder builder) {
        this.business = builder.business;
        this.origin = builder.origin;
        this.version = builder.version;
        this.url = builder.url;
    }

    public static class Builder {
        public String business = "";
        public String version = "";
        public String origin = "";
        public String extra = "";
        public String url = "";

        public Builder() {
        }

    }
}
