// Stand-in for GDT's (com.qq.e) bidding interface: the ads take the winning price.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);
}
