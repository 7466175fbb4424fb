// Stand-in for QQ connect's AssistActivity (the transparent activity the SDK starts QQ from), a closed SDK class.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
