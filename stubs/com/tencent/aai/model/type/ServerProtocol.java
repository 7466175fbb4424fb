// Stand-in for the Tencent cloud ASR SDK (com.tencent.aai): the protocols its client speaks.
package com.tencent.aai.model.type;

public enum ServerProtocol {
    ServerProtocolHTTPS,
    ServerProtocolWSS
}
