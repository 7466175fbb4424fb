package app.listener;

import app.model.ClientResult;
import app.model.RecognizeRequest;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;

/**
 * Callbacks for one recognition request. onResult and onSliceResult both receive the slice index
 * their result belongs to.
 */
public  interface RecognizerListener {

    /**
     * @param voiceId 音频 ID 标识
     */
    void onStart(RecognizeRequest q, String voiceId);

    /**
     * 语音识别结果回调
     *
     * @param response   识别结果
     * @param sliceIndex 当前分片序号
     */
    void onResult(RecognizeRequest q, ClientResult response, int sliceIndex);

    /**
     * 语音识别错误时的回调
     *
     * @param clientException SDK错误
     * @param serverException 服务端返回错误
     * @param response        具体错误信息
     */
    void onError(RecognizeRequest q, ClientException clientException, ServerException serverException, String response);

    /**
     * Takes the same request, result and slice index as onResult.
     */
    void onSliceResult(RecognizeRequest q, ClientResult response, int sliceIndex);
}
