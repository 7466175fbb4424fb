package app.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.mivarex.browser.core.database.bean.ActiveWebViewBean;

import java.util.List;

/**
 * Active web view dao interface
 */
@Dao
public interface ActiveWebViewDao {
    /**
     * A tab already stored under the same tabId is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ActiveWebViewBean activeWebViewBean);

    @Delete
    void delete(ActiveWebViewBean activeWebViewBean);

    @Query("DELETE  FROM active_webviews")
    void deleteAll();

    @Query("update active_webviews set updateTime=:time where tabId=:tabId")
    void updateTime(String tabId, long time);

    /**
     * Least recently visited first, so the newest tabs are at the end.
     */
    @Query("SELECT * FROM active_webviews ORDER BY updateTime ASC")
    List<ActiveWebViewBean> getAllActiveWeb();
}
