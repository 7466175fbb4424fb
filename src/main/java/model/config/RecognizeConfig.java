/*
 * Plain holder of recognition settings: timeouts, slice size, retry limit, sample ratio and
 * feature switches.
 */
package model.config;

public class RecognizeConfig {
    public int connectTimeout;
    public int totalTimeout;
    public int writeTimeout;
    public int readTimeout;
    public int sliceSize;
    public int maxRetry;
    public float sampleRatio;
    public boolean autoStop;
    public boolean silentDetect;
    public boolean enableLog;
    public boolean enableCache;

    /**
     * Argument order differs from field order: writeTimeout comes second, then totalTimeout and
     * maxRetry, with readTimeout fifth. The options argument is not stored.
     */
    public RecognizeConfig(int connectTimeout, int writeTimeout, int totalTimeout, int maxRetry, int readTimeout,int sliceSize, float sampleRatio, boolean autoStop, boolean silentDetect, boolean enableLog,boolean enableCache, ConfigOptions options) {
        this.silentDetect = false;
        this.autoStop = true;
        this.enableLog = false;
        this.enableCache = false;
        this.connectTimeout = 1500;
        this.readTimeout = 5000;
        this.sliceSize = 200;
        this.writeTimeout = 5000;
        this.totalTimeout = 5000;
        this.maxRetry = 80;
        this.sampleRatio = 3.0F;
        // Every field is overwritten here with its argument, so the literals above never survive;
        // passing 0 for connectTimeout leaves 0, not 1500.
        this.connectTimeout = connectTimeout;
        this.writeTimeout = writeTimeout;
        this.totalTimeout = totalTimeout;
        this.maxRetry = maxRetry;
        this.sampleRatio = sampleRatio;
        this.sliceSize = sliceSize;
        this.autoStop = autoStop;
        this.silentDetect = silentDetect;
        this.enableLog = enableLog;
        this.enableCache = enableCache;
        this.readTimeout = readTimeout;
    }
}
