// Stand-in for the WeWork open SDK's image message, a closed SDK class.
package com.tencent.wework.api.model;

import android.os.Bundle;

public class WWMediaImage extends BaseMessage {
    public String fileName;
    public String filePath;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wwobject_fileName", fileName);
        bundle.putString("_wwobject_filePath", filePath);
    }
}
