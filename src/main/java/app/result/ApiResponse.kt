/*
 * Gson wrapper mapping the JSON keys Data, Code and Message to a typed payload, code and message.
 */
package app.result

import com.google.gson.annotations.SerializedName

class ApiResponse<T>(
    @field:SerializedName("Data")
    val data: T,
    @field:SerializedName("Code")
    val code: String,
    @field:SerializedName("Message")
    val message: String
)
