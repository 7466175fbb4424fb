// Stand-in for the WeWork open SDK's link message, a closed SDK class.
package com.tencent.wework.api.model;

import android.os.Bundle;

public class WWMediaLink extends BaseMessage {
    public String thumbUrl;
    public String webpageUrl;
    public String title;
    public String description;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_wwobject_thumbUrl", thumbUrl);
        bundle.putString("_wwobject_webpageUrl", webpageUrl);
        bundle.putString("_wwobject_title", title);
        bundle.putString("_wwobject_description", description);
    }
}
