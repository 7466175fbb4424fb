package com.mivarex.browser.core.database

/** The database singleton outlives a test's app; it is closed so the next test opens its own. */
fun closeAppDataBase() {
    val field = AppDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as AppDataBase?)?.run {
        // opened here first: Room's close() while a background query is opening it deadlocks
        openHelper.writableDatabase
        close()
    }
    field.set(null, null)
}
