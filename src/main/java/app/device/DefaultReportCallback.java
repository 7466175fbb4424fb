package app.device;

import app.network.ReportCallback;

/**
 * 数据上报默认处理器
 */
public class DefaultReportCallback implements ReportCallback {
}
