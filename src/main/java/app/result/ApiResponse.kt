package app.result

import b.h.c.a.c

/**
 * T has no Any bound, so data may be of a nullable type, unlike ApiResult.
 */
class ApiResponse<T>(
    @field:c("Data")
    val data: T,
    @field:c("Code")
    val code: String,
    @field:c("Message")
    val message: String
)
