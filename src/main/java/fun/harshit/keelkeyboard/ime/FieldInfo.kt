/*
 * Holds the flags read from one editor field, with getters that decide whether learning and
 * suggestions stay off for it.
 */
package `fun`.harshit.keelkeyboard.ime

class FieldInfo(
    val cls: FieldClass,
    val password: Boolean,
    val incognito: Boolean,
    val email: Boolean,
    val url: Boolean,
    val filter: Boolean, // list-filter text; turns suggestions off
    val noSuggestFlag: Boolean,
    val multiLine: Boolean,
    val capFlags: Int, // CAP_CHARACTERS/WORDS/SENTENCES mask, 0 = none
    val decimal: Boolean,
    val signed: Boolean,
    val enter: EnterKind,
    val noEnterAction: Boolean,
) {
    /** A secure / never-learn field: learning off. */
    val noLearn get() = password || incognito
    /**
     * Suggestions are off for every non-text class, and for password, email, URL, list-filter or
     * no-suggestion text fields.
     */
    val noSuggest get() = password || !isText || email || url || filter || noSuggestFlag
    val isNull get() = cls == FieldClass.Null
    val isText get() = cls == FieldClass.Text
}
