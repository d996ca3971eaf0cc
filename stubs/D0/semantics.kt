// Stand-ins for the shrinker-renamed androidx.compose.ui.semantics classes: A_2
// SemanticsPropertyReceiver, y_2 SemanticsPropertiesKt (d heading, j stateDescription, i selected;
// a the property table the delegates index), m_2 SemanticsActions (v CustomActions), z_2 a property
// key (a sets it) and d_2 CustomAccessibilityAction (action is the real one).
package D0

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription

interface A_2 : SemanticsPropertyReceiver

object y_2 {
    @JvmField val a = arrayOfNulls<w2.j_2>(32)

    @JvmStatic fun d(r: A_2) = r.heading()

    @JvmStatic fun j(r: A_2, description: String) { r.stateDescription = description }

    @JvmStatic fun i(r: A_2, selected: Boolean) { r.selected = selected }
}

class z_2(private val key: SemanticsPropertyKey<Any?>) {
    fun a(r: A_2, value: Any?) {
        r[key] = if (value is List<*>) value.map { (it as? d_2)?.action ?: it } else value
    }
}

object m_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmField val v = z_2(SemanticsActions.CustomActions as SemanticsPropertyKey<Any?>)
}

class d_2(label: String, action: () -> Any?) {
    @JvmField val action = CustomAccessibilityAction(label) { action.invoke() as Boolean }
}
