/*
 * One log entry handed from FileLogger to LogWriter; instances are recycled through LogRecordPool,
 * so their fields are reassigned instead of allocating new records.
 */
package app.log;

public class LogRecord {
    public int level;
    public long timestamp;
    public String tag;
    public String message;
    public String processThread;
    public String packageName;

    public LogRecord(int level, String tag, String message) {
        this.level = level;
        this.timestamp = System.currentTimeMillis();
        this.tag = tag;
        this.message = message;
    }

}
