package app.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Scheme behavior dao interface. The stored choices are read and written by SchemeHandler through
 * the Impl's database and insertionAdapter.
 */
@Dao
public interface SchemeBehaviorDao {
    @Query("DELETE FROM scheme_behavior")
    void deleteAll();
}
