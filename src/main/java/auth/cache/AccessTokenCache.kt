/*
 * Reads a cached access token back from private shared preferences. The preference file is opened
 * once at construction, and loadToken parses the stored JSON string through TokenSupport.fromJson.
 */
package auth.cache

import android.content.Context
import android.content.SharedPreferences
import com.facebook.AccessToken
import org.json.JSONException
import org.json.JSONObject
import tokens.TokenSupport

class AccessTokenCache {
    val preferences: SharedPreferences

    init {
        preferences = SdkContextProvider.getApplicationContext().getSharedPreferences(
            "com.facebook.AccessTokenManager.SharedPreferences",
            Context.MODE_PRIVATE
        )
        val tokenCachingStrategyFactory = TokenSupport(13)
    }

    /**
     * Returns null both when no string is stored under the key and when the stored text fails to
     * parse as JSON.
     */
    fun loadToken(): AccessToken? {
        var token: AccessToken? = null
        val json = preferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null as String?)
        if (json != null) {
            try {
                val jsonObject = JSONObject(json)
                token = TokenSupport.fromJson(jsonObject)
            } catch (e: JSONException) {
            }
        }

        return token
    }

}
