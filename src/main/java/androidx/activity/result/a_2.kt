/*
 * Restores about thirty Parcelable types through one creator class, with the integer [type] fixed
 * at construction deciding which type that instance reads and allocates. createFromParcel switches
 * on that value. Most branches hand the parcel to the type's own parcel constructor, while a few
 * read fields directly and so depend on the exact order the writer used. newArray switches on the
 * same value to return a typed array of nulls. Any value outside 0 to 28, including negative ones,
 * falls through to ShareCameraEffectContent in both methods.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableByte
import androidx.databinding.ObservableChar
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.databinding.ObservableParcelable
import androidx.databinding.ObservableShort
import androidx.versionedparcelable.ParcelImpl
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.DeviceAuthMethodHandler
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.InstagramAppLoginMethodHandler
import com.facebook.login.KatanaProxyLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler
import com.facebook.share.internal.ShareFeedContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import effects.TexturesBuilder
import share.ArgumentsBuilder
import util.ParcelReader

/**
 * Parcelable.Creator shared by several types; [type] selects the type that is read or allocated.
 */
class a_2(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    /**
     * Creates a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * [Parcelable.writeToParcel].
     *
     * @param parcel The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Both this switch and the one in newArray must map each type value to the same class. For
        // example, 22 reads a LoginClient here and allocates Array<LoginClient?> there.
        return when (type) {
            0 -> ActivityResult(parcel)
            // Reads the sender, then the fill-in intent, then two ints, in that order. A null
            // sender makes the !! throw NullPointerException.
            1 -> IntentSenderRequest(
                parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            // Each observable branch reads one primitive and sets it on a fresh instance.
            2-> ObservableByte().apply { set(parcel.readByte()) }
            // The char is read as an Int and narrowed, so the writer must have written an Int; for
            // example, 65 becomes 'A'.
            3-> ObservableChar().apply { set(parcel.readInt().toChar()) }
            4-> ObservableDouble().apply { set(parcel.readDouble()) }
            5-> ObservableFloat().apply { set(parcel.readFloat()) }
            6-> ObservableInt().apply { set(parcel.readInt()) }
            7-> ObservableLong().apply { set(parcel.readLong()) }
            // The nested value is loaded with a_2's own class loader rather than one tied to the
            // stored class.
            8-> ObservableParcelable<Parcelable>(parcel.readParcelable<Parcelable>(a_2::class.java.classLoader))
            // Like the char branch, the short is read as an Int and narrowed with toShort.
            9-> ObservableShort().apply { set(parcel.readInt().toShort()) }
            10 -> ParcelImpl(parcel)
            11 -> AuthenticationToken(parcel)
            12 -> AuthenticationTokenClaims(parcel)
            13 -> AuthenticationTokenHeader(parcel)
            // Only three ints and four strings come from the parcel. The last three constructor
            // arguments are always null, null and false, so those values are not restored.
            14 -> FacebookRequestError(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                null,
                null,
                false,
            )
            15 -> GraphRequest.ParcelableResourceWithMimeType<Parcelable>(parcel)
            16 -> Profile(parcel)
            17 -> CustomTabLoginMethodHandler(parcel)
            18 -> DeviceAuthMethodHandler(parcel)
            19 -> GetTokenLoginMethodHandler(parcel)
            20 -> InstagramAppLoginMethodHandler(parcel)
            21 -> KatanaProxyLoginMethodHandler(parcel)
            22 -> {
                // u is set to -1 before the handlers are read and is then overwritten by the int
                // that follows them.
                val client = LoginClient()
                client.u = -1
                // A missing array is treated as empty, which yields a client with zero handlers.
                val parcelables = parcel.readParcelableArray(LoginMethodHandler::class.java.classLoader)
                    ?: arrayOf<Parcelable>()
                val list = ArrayList<LoginMethodHandler>()
                for (parcelable in parcelables) {
                    // Entries that are not LoginMethodHandler are skipped, so n can be shorter
                    // than the array that was written.
                    val handler = parcelable as? LoginMethodHandler
                    // Each restored handler is attached back to this client
                    if (handler != null) {
                        handler.u = client
                        list.add(handler)
                    }
                }
                client.n = list.toTypedArray()
                // Parcel reads are positional, so the order handlers, int, request, first map,
                // second map must match the writer exactly.
                client.u = parcel.readInt()
                client.z = parcel.readParcelable(LoginClient.Request::class.java.classLoader)
                val firstMap = ParcelReader.readHashMap(parcel)
                // A null map stays null rather than becoming empty; a non-null map is copied into
                // a mutable map.
                client.A = if (firstMap == null) null else firstMap.toMutableMap()
                val secondMap = ParcelReader.readHashMap(parcel)
                client.B = if (secondMap == null) null else secondMap.toMutableMap()
                client
            }
            23 -> WebViewLoginMethodHandler(parcel)
            24 -> ShareFeedContent(parcel)
            25 -> AppGroupCreationContent(parcel)
            26 -> CameraEffectArguments(parcel)
            27 -> CameraEffectTextures(parcel)
            28 -> GameRequestContent(parcel)
            else -> {
                // After the content's own fields, three more values follow: a string, the
                // arguments and the textures.
                val content = ShareCameraEffectContent(parcel)
                content.z = parcel.readString()
                val argumentsBuilder = ArgumentsBuilder(4)
                val arguments = parcel.readParcelable<CameraEffectArguments>(
                    CameraEffectArguments::class.java.classLoader
                )
                // When no arguments were written, nothing is copied, but A is still built from the
                // builder.
                if (arguments != null) {
                    (argumentsBuilder.bundle as Bundle).putAll(arguments.n)
                }
                content.A = CameraEffectArguments(argumentsBuilder)
                val texturesBuilder = TexturesBuilder(0)
                val textures = parcel.readParcelable<CameraEffectTextures>(
                    CameraEffectTextures::class.java.classLoader
                )
                // Textures follow the same pattern as the arguments: a null read copies nothing,
                // and B is still assigned.
                if (textures != null) {
                    texturesBuilder.bundle.putAll(textures.n)
                }
                content.B = CameraEffectTextures(texturesBuilder)
                content
            }
        }
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // The fallback branch mirrors the fallback in createFromParcel.
        return when (type) {
            0 -> arrayOfNulls<ActivityResult>(size)
            1 -> arrayOfNulls<IntentSenderRequest>(size)
            2-> arrayOfNulls<ObservableByte>(size)
            3-> arrayOfNulls<ObservableChar>(size)
            4-> arrayOfNulls<ObservableDouble>(size)
            5-> arrayOfNulls<ObservableFloat>(size)
            6-> arrayOfNulls<ObservableInt>(size)
            7-> arrayOfNulls<ObservableLong>(size)
            8-> arrayOfNulls<ObservableParcelable<Parcelable>>(size)
            9-> arrayOfNulls<ObservableShort>(size)
            10 -> arrayOfNulls<ParcelImpl>(size)
            11 -> arrayOfNulls<AuthenticationToken>(size)
            12 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            13 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            14 -> arrayOfNulls<FacebookRequestError>(size)
            15 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<Parcelable>>(size)
            16 -> arrayOfNulls<Profile>(size)
            17 -> arrayOfNulls<CustomTabLoginMethodHandler>(size)
            18 -> arrayOfNulls<DeviceAuthMethodHandler>(size)
            19 -> arrayOfNulls<GetTokenLoginMethodHandler>(size)
            20 -> arrayOfNulls<InstagramAppLoginMethodHandler>(size)
            21 -> arrayOfNulls<KatanaProxyLoginMethodHandler>(size)
            22 -> arrayOfNulls<LoginClient>(size)
            23 -> arrayOfNulls<WebViewLoginMethodHandler>(size)
            24 -> arrayOfNulls<ShareFeedContent>(size)
            25 -> arrayOfNulls<AppGroupCreationContent>(size)
            26 -> arrayOfNulls<CameraEffectArguments>(size)
            27 -> arrayOfNulls<CameraEffectTextures>(size)
            28 -> arrayOfNulls<GameRequestContent>(size)
            else -> arrayOfNulls<ShareCameraEffectContent>(size)
        }
    }
}
