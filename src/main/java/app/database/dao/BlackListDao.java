package app.database.dao;

import androidx.room.Dao;

/**
 * Black list dao interface
 */
@Dao
public interface BlackListDao {
}
