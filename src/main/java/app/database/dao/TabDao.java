package app.database.dao;

import androidx.room.Dao;

/**
 * Tab list dao interface
 */
@Dao
public interface TabDao {

}
