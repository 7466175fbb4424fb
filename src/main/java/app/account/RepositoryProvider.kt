/*
 * Builds repositories and the task DAO from a Context, passing one shared DispatcherProvider to
 * every remote and local data source it creates. Each method reaches the database through
 * AppDataBase.getInstance and the data sources and repositories through their getInstance
 * factories.
 */
package app.account

import android.content.Context
import app.database.dao.TaskDao
import app.result.DispatcherProvider
import app.result.remote.BrowserAccountRemoteDataSource
import app.result.remote.BrowserRemoteDataSource
import com.mivarex.browser.core.database.AppDataBase
import com.mivarex.browser.network.local.BrowserAccountLocalDataSource
import com.mivarex.browser.network.repository.BrowserAccountRepository
import com.mivarex.browser.network.repository.BrowserRepository

object RepositoryProvider {
    /**
     * Created once with the object and handed to each data source below, so all of them share the
     * same dispatchers.
     */
    private val appExecutors = DispatcherProvider()
    @JvmStatic
    fun provideBrowserDao(context: Context): TaskDao {
        return AppDataBase.getInstance(context).taskDao()
    }

    @JvmStatic
    fun provideAccountRepository(context: Context): BrowserAccountRepository {
        val accountRemoteDataSource = BrowserAccountRemoteDataSource.getInstance(appExecutors)
        val userProfileDao = AppDataBase.getInstance(context).userProfileDao()
        // The local account source wraps the database's userProfileDao and is paired with the remote
        // source.
        val accountLocalDataSource = BrowserAccountLocalDataSource.getInstance(
            appExecutors, userProfileDao
        )
        return BrowserAccountRepository.getInstance(
            accountRemoteDataSource, accountLocalDataSource
        )
    }

    @JvmStatic
    fun provideBrowserRepository(context: Context): BrowserRepository {
        // Unlike the account repository, this one is built from a remote source alone, with no
        // local database source.
        return BrowserRepository.getInstance(BrowserRemoteDataSource.getInstance(appExecutors))
    }
}
