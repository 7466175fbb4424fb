package app.database.dao;

import androidx.room.Dao;

/**
 * Active web view dao interface
 */
@Dao
public interface ActiveWebViewDao {
}
