// Stand-in for the WeWork (企业微信) open SDK's IWWAPI, a closed SDK that no registry serves.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);
}
