// Stand-in for QQ connect's report event (com.tencent.open.b.c: one event's fields), a closed SDK class.
package com.tencent.open.b;

import java.util.HashMap;

public class c {
    public final HashMap<String, String> a_4 = new HashMap<>();

    @Override
    public String toString() {
        return "BaseData{" + a_4 + "}";
    }
}
