/*
 * Pairs a decoded ScanResult with an integer reader number and a list of Points for where the code
 * was found. codeReader and points are public fields and also have accessors, so either route can
 * set them.
 */
package com.tencent.scanlib.model;

import android.graphics.Point;

import java.util.List;

public class ScanResultWithDetect {
    public int codeReader;
    public List<Point> points;
    private ScanResult scanResult;

    public int getCodeReader() {
        return this.codeReader;
    }

    public List<Point> getPoints() {
        return this.points;
    }

    public ScanResult getScanResult() {
        return this.scanResult;
    }

    public void setCodeReader(int codeReader) {
        this.codeReader = codeReader;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }
}
