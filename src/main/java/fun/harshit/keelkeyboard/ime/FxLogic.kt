package `fun`.harshit.keelkeyboard.ime

/** Resolves the effect tier. */
object FxLogic {
    /**
     * Resolve the tier. Safe mode and the reduced and zero-intensity flags mean Off; "off" and
     * "lite" are taken as set; battery saver drops Full to Lite; any other setting starts on
     * Lite under battery saver or on a low-RAM device, else on Full.
     */
    fun resolve(
        setting: String,
        reduced: Boolean,
        saver: Boolean,
        zeroIntensity: Boolean,
        lowRam: Boolean,
        safeMode: Boolean,
    ): FxTier {
        // These three win over every setting, including an explicit "full".
        if (safeMode || reduced || zeroIntensity) return FxTier.Off
        // An explicit "full" drops to Lite only under battery saver; an unrecognised setting also
        // drops on low RAM.
        return when (setting) {
            "off" -> FxTier.Off
            "lite" -> FxTier.Lite
            "full" -> if (saver) FxTier.Lite else FxTier.Full
            else -> if (saver || lowRam) FxTier.Lite else FxTier.Full
        }
    }
}
