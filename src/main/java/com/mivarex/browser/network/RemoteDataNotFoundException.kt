/*
 * Data source exception with a fixed message for data missing remotely.
 */
package com.mivarex.browser.network

class RemoteDataNotFoundException : DataSourceException("Data not found in remote pkgData source")
