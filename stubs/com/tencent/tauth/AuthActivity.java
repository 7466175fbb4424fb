// Stand-in for QQ connect's AuthActivity (receives tencent<appid>:// answers from QQ), a closed SDK class.
package com.tencent.tauth;

import android.app.Activity;

public class AuthActivity extends Activity {
}
