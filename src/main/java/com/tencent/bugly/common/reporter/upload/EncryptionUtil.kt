/*
 * Encrypts byte arrays with RSA-OAEP, using SHA-256 for both the digest and MGF1, under a public
 * key stored as Base64 text. The key is parsed into a PublicKey on first use and reused by later
 * calls.
 */
package com.tencent.bugly.common.reporter.upload

import android.annotation.SuppressLint
import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object EncryptionUtil {

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded and parsed by generatePublicKey.
     */
    private const val publicKeyText =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA68geFnp46/efYc9WoheJGk9CkL80BGx1ICZ2fmSb/z6ygAhgiNS9d/zjS2Xa1ZN1HIRoh31y2fYn5kTEmkVqyxvFyy/npNdhEbl8N56F10B6p7b8DdAD3Mt8kydC6aXi2aTU+TBQ6XDvfHPLaLPDzaFm0Szs2Dsg9y7F6fh70pOn5A+zfV+/RsSLkgRNV0KALfKPNXvqGMeKaWFNZRdHARIAy4nQ8lH8TxHC43nR0Vjb/bsU1pcifyeaDu6+i29wwvyl5ygfSVRCdHXFzT2a3IOdEoLsUODIACzN2iYEf+y6Mujy4BKARb6rw9Mdd3JUiMn6rIy2wfPqvif3TbBxnwIDAQAB"

    private fun generatePublicKey(): PublicKey {
        val bytes = Base64.decode(publicKeyText, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(bytes)
        val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * Filled on the first encryptData call and kept for later calls.
     */
    private var publicKey: PublicKey? = null

    @SuppressLint("GetInstance")
    fun encryptData(data: ByteArray): ByteArray {
        if (publicKey == null) {
            publicKey = generatePublicKey()
        }
        // A new Cipher is built on each call. The OAEP parameters passed to init set both digests
        // to SHA-256 rather than leaving them to provider defaults.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
            )
        )
        // Encrypts in a single RSA block, so input longer than the key allows makes doFinal throw.
        return cipher.doFinal(data)
    }
}
