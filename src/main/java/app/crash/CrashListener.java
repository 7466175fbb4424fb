package app.crash;

/**
 * 错误日志监听器，用来监听异常
 */
public interface CrashListener {
    /**
     * 错误日志回调
     *
     * @param crashLog 错误信息
     */
    void onCrash(String crashLog);
}
