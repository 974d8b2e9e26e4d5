package io.welsalio.kuko.infra.api

/**
 * An error answer of the backend: code is the server's error `type`.
 */
class ApiException(val url: String, val code: String?, message: String?) : Exception(message)
