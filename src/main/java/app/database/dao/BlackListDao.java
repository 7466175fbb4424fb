package app.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Black list dao interface
 */
@Dao
public interface BlackListDao {
    /**
     * Rule 0 rows match when their path equals domain, rule 1 rows when their path occurs in param.
     */
    @Query("select count(1) from black_list where (rule = 0 and path = :domain) or (rule = 1 and :param like '%' ||path||'%')")
    int countMatchingRules(String domain, String param);
}
