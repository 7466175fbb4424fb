// Stand-in for GDT's (com.qq.e) ad pattern constants.
package com.qq.e.comm.constants;

public class AdPatternType {
    public static final int NATIVE_VIDEO = 2;
}
