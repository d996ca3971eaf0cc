package core

import android.content.Context
import `fun`.harshit.keelkeyboard.BuildConfig
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** This install's random id, and the token the server issued for it. */
class DeviceIdentity(ctx: Context) {
    private val prefs = ctx.getSharedPreferences("device", Context.MODE_PRIVATE)

    @Synchronized
    fun id(): String = prefs.getString("id", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }

    /** Null until the server has issued one. */
    fun token(): String? = prefs.getString("token", null)

    companion object {
        /** Blocking: registers the device id with the server and keeps the token it returns. */
        fun requestToken(identity: DeviceIdentity) {
            val body = buildJsonObject { put("deviceId", identity.id()) }.toString()
                .toRequestBody("application/json".toMediaType())
            val req = Request.Builder().url(BuildConfig.BASE_URL + "/device/register").post(body).build()
            val reply = ApiClient.http.newCall(req).execute().use { ApiClient.json(it) }
            val token = ((reply as? JsonObject)?.get("token") as? JsonPrimitive)?.contentOrNull
                ?: throw ApiException("The server sent no token", 502)
            identity.prefs.edit().putString("token", token).apply()
        }

        fun register(identity: DeviceIdentity) = requestToken(identity)
    }
}
