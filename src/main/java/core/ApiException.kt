package core

/** A reply from the app's server with an error status; [code] is the HTTP status. */
class ApiException(message: String, val code: Int) : Exception(message) {
    val statusCode: Int get() = code
}
