/*
 * Turns an editor's inputType and imeOptions bit fields into a FieldInfo and picks the keyboard
 * page to open on. of masks out the class and variation bits, then derives each flag only for the
 * class it belongs to, so text flags stay false on number fields and number flags stay false on
 * text fields. enterOf maps the action bits to an EnterKind, and startPage reads the resulting
 * class and number flags to choose a page.
 */
package `fun`.harshit.keelkeyboard.ime

import android.text.InputType
import android.view.inputmethod.EditorInfo

object FieldKind {
    fun of(
        inputType: Int,
        imeOptions: Int,
    ): FieldInfo {
        val cls =
            when (inputType and InputType.TYPE_MASK_CLASS) {
                InputType.TYPE_CLASS_TEXT -> FieldClass.Text
                InputType.TYPE_CLASS_NUMBER -> FieldClass.Number
                InputType.TYPE_CLASS_PHONE -> FieldClass.Phone
                InputType.TYPE_CLASS_DATETIME -> FieldClass.Datetime
                else -> FieldClass.Null
            }
        // Variation values can mean different things in different classes, so every test below
        // pairs v with the class it belongs to; for example, the number password variation is only
        // read when cls is Number.
        val v = inputType and InputType.TYPE_MASK_VARIATION
        val password =
            (cls == FieldClass.Text && (
                v == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                    v == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
                    v == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            )) ||
                (cls == FieldClass.Number && v == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        // When the no-enter-action flag is set, the key stays a plain Enter whatever action the
        // options name.
        val noEnter =
            (imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
        return FieldInfo(
            cls = cls,
            password = password,
            incognito = (imeOptions and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING) != 0,
            email =
                cls == FieldClass.Text && (
                    v == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                        v == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                ),
            url = cls == FieldClass.Text && v == InputType.TYPE_TEXT_VARIATION_URI,
            filter =
                cls == FieldClass.Text && v == InputType.TYPE_TEXT_VARIATION_FILTER,
            noSuggestFlag =
                cls == FieldClass.Text &&
                    (inputType and InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0,
            multiLine =
                cls == FieldClass.Text &&
                    (inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0,
            capFlags =
                if (cls ==
                    FieldClass.Text
                ) {
                    // Keeps only the three capitalisation bits, so a text field with CAP_SENTENCES
                    // and MULTI_LINE set yields just the CAP_SENTENCES bit.
                    inputType and
                        (
                            InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                                InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        )
                } else {
                    0
                },
            decimal =
                cls == FieldClass.Number &&
                    (inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0,
            signed =
                cls == FieldClass.Number &&
                    (inputType and InputType.TYPE_NUMBER_FLAG_SIGNED) != 0,
            enter =
                if (noEnter) {
                    EnterKind.Enter
                } else {
                    enterOf(
                        imeOptions,
                    )
                },
            noEnterAction = noEnter,
        )
    }

    /**
     * Only the action bits are compared; IME_ACTION_NONE, IME_ACTION_UNSPECIFIED and any unknown
     * action fall back to plain Enter.
     */
    fun enterOf(imeOptions: Int) =
        when (imeOptions and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_GO -> EnterKind.Go
            EditorInfo.IME_ACTION_SEARCH -> EnterKind.Search
            EditorInfo.IME_ACTION_SEND -> EnterKind.Send
            EditorInfo.IME_ACTION_NEXT -> EnterKind.Next
            EditorInfo.IME_ACTION_PREVIOUS -> EnterKind.Previous
            EditorInfo.IME_ACTION_DONE -> EnterKind.Done
            else -> EnterKind.Enter
        }

    /** The field-kind pages that startPage opens for non-text fields. */
    val PAD_PAGES = setOf("numpad", "numdec", "phone", "datetime")

    /** The page to open each field on (a "Null" target opens on main). */
    fun startPage(f: FieldInfo): String =
        when (f.cls) {
            // Decimal or signed number fields open numdec and plain number fields open numpad; the
            // Text and Null classes fall through to main.
            FieldClass.Number -> if (f.decimal || f.signed) "numdec" else "numpad"
            FieldClass.Phone -> "phone"
            FieldClass.Datetime -> "datetime"
            else -> "main"
        }
}
