/*
 * Defines the byte-level cipher that SecureFile uses: write passes UTF-8 text through encrypt and
 * stores the result, and read feeds those stored bytes back to decrypt.
 */
package `fun`.harshit.keelkeyboard.data

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

// Plain bytes <-> opaque blob. [SecureFile] stays oblivious to which cipher it's handed.
interface TextCipher {
    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class,
    )
    /**
     * SecureFile wraps this call in runCatching, so a throw makes write return false before the
     * rename replaces the target.
     */
    fun encrypt(plain: ByteArray): ByteArray

    @Throws(
        IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class,
        KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class,
        UnrecoverableKeyException::class, CertificateException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class,
    )
    /**
     * Must accept what encrypt produced; a throw here makes SecureFile.read return null, just like
     * a missing file.
     */
    fun decrypt(blob: ByteArray): ByteArray
}
