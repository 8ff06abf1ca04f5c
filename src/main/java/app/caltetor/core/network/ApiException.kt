package app.caltetor.core.network

import app.caltetor.proto.v1.ApiError

/** A failed call to the Caltetor API, by what the app can do about it. */
sealed class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /** The request never got an answer: no network, a dropped connection or a timeout. */
    class Network(cause: Throwable) : ApiException(cause.message ?: cause.toString(), cause)

    /** 401 that a token refresh could not cure: the session is over. */
    class Unauthorized : ApiException("unauthorized")

    /** 426: the server no longer accepts this app version. */
    class AppOutdated : ApiException("app version outdated")

    /** Any other failed status, with the server's error body when it sent one. */
    class Http(val status: Int, val error: ApiError?) : ApiException("HTTP $status${error?.code?.let { " $it" } ?: ""}")
}
