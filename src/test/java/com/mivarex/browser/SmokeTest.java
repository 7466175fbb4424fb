package com.mivarex.browser;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
    @Test
    public void loads() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Browser", app.getString(R.string.app_name));
        assertEquals(0x7f090041, R.id.action_bar);
        app.setTheme(R.style.AppTheme);
        new androidx.appcompat.widget.AppCompatTextView(app);
    }
}
