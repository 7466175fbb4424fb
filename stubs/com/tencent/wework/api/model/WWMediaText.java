// Stand-in for the WeWork open SDK's text message, a closed SDK class.
package com.tencent.wework.api.model;

import android.os.Bundle;

public class WWMediaText extends BaseMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wwobject_text", text);
    }
}
