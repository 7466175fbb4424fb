/*
 * LiveData observer that hands each emitted user file, null included, straight to the web-view
 * fragment, replacing what it held before.
 */
package app.browser.ui;

import androidx.lifecycle.Observer;

import com.mivarex.browser.MainWebViewFragment;
import com.mivarex.browser.core.data.SharkUserFile;

/**
 * Observes user file data
 * 监听用户文件数据
 */
public final class UserFileObserver<T> implements Observer<SharkUserFile> {
    public final MainWebViewFragment fragment;
    
    public UserFileObserver(MainWebViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onChanged(SharkUserFile it) {
        fragment.setUserFile(it);
    }
}
