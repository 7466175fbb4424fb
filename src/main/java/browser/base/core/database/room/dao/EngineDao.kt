package browser.base.core.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.browser.core.data.Engine

/**
 * Entry for the search engines fetched with the app config
 */
@Dao
interface EngineDao {
    @get:Query("SELECT * FROM engine_config")
    val allEngines: List<Engine>

    /**
     * An engine with a stored EngineId replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(engine: Engine)

    @Query("DELETE FROM engine_config")
    fun deleteAll()
}
