/*
 * Room DAO for the browser_up table. An insert replaces a conflicting row and returns its row id,
 * and queryProfile returns null when the table is empty.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.browser.core.data.UserProfile

/**
 * Entry for user profile related operations
 */
@Dao
interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userProfile: UserProfile): Long

    @Delete
    fun deleteProfile(userProfile: UserProfile): Int

    @Query("SELECT * FROM browser_up")
    fun queryProfile(): UserProfile?
}
