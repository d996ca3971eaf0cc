package `fun`.harshit.keelkeyboard.ui

import android.os.Build
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import `fun`.harshit.keelkeyboard.KbEnv

/**
 * Coil image loader able to decode animated GIFs, built lazily once.
 */
internal object GifImages {
    /**
     * Built on first access and reused afterwards, so KbEnv.app is read once, at that moment.
     */
    @Suppress("UNCHECKED_CAST")
    val loader: ImageLoader by lazy(IconSupplier(0) as () -> ImageLoader)

    @JvmStatic
    fun buildLoader(): ImageLoader =
        ImageLoader.Builder(KbEnv.app)
            .components {
                // Platform ImageDecoder on API 28+, the GIF decoder below that.
                add(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
            }.build()
}
