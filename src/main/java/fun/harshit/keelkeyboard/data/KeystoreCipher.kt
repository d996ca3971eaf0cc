/*
 * Encrypts and decrypts byte arrays with an AES key kept in the Android keystore under the given
 * alias. The first call creates a 256-bit GCM key under that alias. encrypt puts the cipher's IV
 * in front of its output, and decrypt reads the IV back from the first 12 bytes. So decrypt
 * expects a blob laid out as encrypt writes it, and a changed or shortened blob makes doFinal
 * throw.
 */
package `fun`.harshit.keelkeyboard.data

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** AES/GCM with a key that stays in the AndroidKeyStore. A blob is the 12-byte IV, then ciphertext and tag. */
class KeystoreCipher(private val alias: String) : TextCipher {

    private fun key(): SecretKey {
        // The keystore is loaded on every call. Only when no secret key exists under alias is a
        // new one generated.
        val ks = KeyStore.getInstance(STORE).apply { load(null) }
        (ks.getKey(alias, null) as? SecretKey)?.let { return it }
        val gen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, STORE)
        gen.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        return gen.generateKey()
    }

    override fun encrypt(plain: ByteArray): ByteArray {
        val c = Cipher.getInstance(TRANSFORM)
        c.init(Cipher.ENCRYPT_MODE, key())
        // c.iv is read after init, so the blob is the 12 IV bytes followed by whatever doFinal
        // returns, which is the ciphertext with its tag appended.
        return c.iv + c.doFinal(plain)
    }

    override fun decrypt(blob: ByteArray): ByteArray {
        val c = Cipher.getInstance(TRANSFORM)
        // The tag length of 128 bits must match the tag written by encrypt. For example, a 40-byte
        // blob decrypts bytes 12 to 39, and removing the 16-byte tag leaves 12 plain bytes.
        c.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, blob, 0, IV))
        return c.doFinal(blob, IV, blob.size - IV)
    }

    private companion object {
        const val STORE = "AndroidKeyStore"
        const val TRANSFORM = "AES/GCM/NoPadding"
        const val IV = 12
    }
}
