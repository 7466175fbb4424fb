/*
 * A plain holder for one decoded code: its data text, charset and type name, each with a getter
 * and setter. Instances are what decodeImageWithQBar returns in its list, and the toString method
 * formats all three fields for logging.
 */
package com.tencent.scanlib.model;

import app.text.TextHelper;

public class ScanResult {
    private String charset;
    private String data;
    private String typeName;

    public String getCharset() {
        return this.charset;
    }

    public String getData() {
        return this.data;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderWith("ScanResult{data='");
        TextHelper.appendChar(sb, this.data, '\'', ", charset='");
        TextHelper.appendChar(sb, this.charset, '\'', ", typeName='");
        // The type name comes last, followed by its closing quote and brace, giving
        // ScanResult{data='…', charset='…', typeName='…'}.
        sb.append(this.typeName);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
