/*
 * Data source exception with a fixed message for data missing locally.
 */
package com.mivarex.browser.network

class LocalDataNotFoundException : DataSourceException("Data not found in local pkgData source")
