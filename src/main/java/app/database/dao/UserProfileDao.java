package app.database.dao;

import com.mivarex.browser.core.data.UserProfile;

import org.jetbrains.annotations.Nullable;

/**
 * User center room dao interface
 * provide operate database interface
 */
public interface UserProfileDao {
    long insert(UserProfile userProfile);

    int deleteProfile(UserProfile userProfile);

    /**
     * Null when no profile is stored.
     */
    @Nullable
    UserProfile queryProfile();
}
