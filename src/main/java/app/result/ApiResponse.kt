package app.result

import com.google.gson.annotations.SerializedName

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
