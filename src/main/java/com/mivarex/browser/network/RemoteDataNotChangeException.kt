/*
 * Data source exception with a fixed message for unchanged remote data.
 */
package com.mivarex.browser.network

class RemoteDataNotChangeException : DataSourceException("Data not change in remote pkgData source")
