/*
 * A success holding a non-null value, or an error holding a Throwable.
 */
package app.result

sealed class ApiResult<out T:Any> {
    class ResultSuccess<out T:Any>(val value:T) : ApiResult<T>()
    class ResultError(val exception:Throwable) : ApiResult<Nothing>()
}
