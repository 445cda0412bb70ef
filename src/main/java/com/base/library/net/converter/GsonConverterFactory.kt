package com.base.library.net.converter

import com.base.library.net.exception.AccountFrozenException
import com.base.library.net.exception.ServerResponseException
import com.base.library.net.exception.TokenExpiredException
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Unwraps the API's reply envelope {"code", "msg", "data"}: code 200 hands on the data, 401 and
 * 403 become TokenExpiredException and AccountFrozenException, any other code a
 * ServerResponseException. A reply that is no envelope (another host's format) is read whole; for
 * an Object result it is handed on as its text.
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
        Converter<ResponseBody, Any> { body ->
            val text = body.use { it.string() }
            val json = JsonParser.parseString(text)
            val envelope = if (json.isJsonObject && json.asJsonObject.has("code")) json.asJsonObject else null
            if (envelope == null) {
                if (type == Any::class.java) text else gson.fromJson<Any>(json, type)
            } else {
                val code = envelope.get("code").asInt
                val msg = envelope.get("msg")?.takeIf { !it.isJsonNull }?.asString
                when (code) {
                    SUCCESS -> gson.fromJson<Any>(envelope.get("data"), type)
                    TOKEN_EXPIRED -> throw TokenExpiredException(msg)
                    ACCOUNT_FROZEN -> throw AccountFrozenException(msg)
                    else -> throw ServerResponseException(code, msg)
                }
            }
        }

    companion object {
        const val SUCCESS = 200
        const val TOKEN_EXPIRED = 401
        const val ACCOUNT_FROZEN = 403

        fun create(gson: Gson) = GsonConverterFactory(gson)
    }
}
