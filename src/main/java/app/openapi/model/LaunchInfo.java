/*
 * Carries the target package and class, content URI string, token and request Bundle that
 * ApiImplV1.sendReq fills in and hands to BrowserUtils.launchApp.
 */
package app.openapi.model;

import android.os.Bundle;

import app.text.TextHelper;

public class LaunchInfo {
    public Bundle bundle;
    public String content;
    public String targetClassName;
    public String targetPackage;
    public String token;

    /**
     * The token is left out of the text, and flags always prints as -1 because the class has no
     * flags field.
     */
    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilderWith("targetPkgName:");
        sb.append(this.targetPackage);
        sb.append(", targetClassName:");
        sb.append(this.targetClassName);
        sb.append(", content:");
        sb.append(this.content);
        sb.append(", flags:");
        sb.append(-1);
        sb.append(", bundle:");
        sb.append(this.bundle);
        return sb.toString();
    }
}
