package `fun`.harshit.keelkeyboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `fun`.harshit.keelkeyboard.ime.KbController
import `fun`.harshit.keelkeyboard.ime.KeelImeService
import java.io.File
import java.time.Duration
import keystore.InMemoryAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Every merged semantics node of the Compose roots under this view. */
fun View.composeNodes(): List<SemanticsNode> {
    val out = ArrayList<SemanticsNode>()
    fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
    fun find(v: View) {
        if (v is RootForTest) walk(v.semanticsOwner.rootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    find(this)
    return out
}

/** Every text shown by the Compose roots under this view. */
fun View.composeTexts(): List<String> =
    composeNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks, through its semantics, the node under this view that shows [text]. */
fun View.clickText(text: String) {
    val n = composeNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        ?: error("no \"$text\" in " + composeNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() })
    n.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Drives the keyboard as Android would: the service created, a text field's InputConnection
 * started on it, its input view shown under the field, and touches dispatched on the drawn keys.
 */
class ImeHarness<S : KeelImeService>(
    serviceClass: Class<S>,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    imeOptions: Int = EditorInfo.IME_ACTION_DONE,
    mimeTypes: Array<String>? = null,
) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    val field = EditText(activity).also { it.inputType = inputType; it.imeOptions = imeOptions }
    val service: S
    val keyboard: View
    val info = EditorInfo()

    init {
        InMemoryAndroidKeyStore.install()
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(field, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        activity.setContentView(root)
        field.requestFocus()
        val ic = field.onCreateInputConnection(info)!!
        info.packageName = activity.packageName
        if (mimeTypes != null) info.contentMimeTypes = mimeTypes
        service = Robolectric.setupService(serviceClass)
        InputMethodService::class.java
            .getDeclaredMethod("doStartInput", InputConnection::class.java, EditorInfo::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(service, ic, info, false)
        keyboard = service.onCreateInputView()
        root.addView(keyboard, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        service.onStartInputView(info, false)
        idle()
        // The word lists load on the brain thread.
        val until = System.currentTimeMillis() + 10_000
        while (!KbEnv.modelReady && System.currentTimeMillis() < until) Thread.sleep(10)
        idle()
    }

    val ctl: KbController get() = service.ctl!!

    /** Waits up to 20 s of real time, idling, for work on other threads (the server, the brain). */
    fun waitUntil(test: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!test() && System.currentTimeMillis() < until) { Thread.sleep(100); idle() }
    }
    val text: String get() = this.field.text.toString()

    /** Lets the main looper run for [ms] of clock time, frames included. */
    fun idle(ms: Long = 50) {
        // State written outside composition reaches the composition once the global snapshot is applied.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Snapshot.sendApplyNotifications()
        KbEnv.brain.submit {}.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun SemanticsNode.described(d: String) =
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == d || it.startsWith("$d, ") } == true

    private fun nodes(): List<SemanticsNode> {
        val root = ((keyboard as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out.add(n); n.children.forEach(::walk) }
        walk(root)
        return out
    }

    /** The centre, in the keyboard view, of the element described as [description]. */
    fun centerOf(description: String, nth: Int = 0): Offset {
        val n = nodes().filter { it.described(description) }.getOrNull(nth)
            ?: error("no \"$description\" on the keyboard")
        val b = n.boundsInRoot
        return b.center
    }

    fun has(description: String) = nodes().any { it.described(description) }

    private fun touch(action: Int, at: Offset, downTime: Long) {
        val e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at.x, at.y, 0)
        keyboard.dispatchTouchEvent(e)
        e.recycle()
    }

    private var downAt = 0L

    /** A hold also waits in real time: the gesture's timeouts run on the coroutine clock. */
    fun down(at: Offset, holdMs: Long = 20) {
        downAt = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, at, downAt)
        idle(20)
        repeat((holdMs / 20).toInt()) { Thread.sleep(20); idle(20) }
    }
    fun move(to: Offset, stepMs: Long = 20) { touch(MotionEvent.ACTION_MOVE, to, downAt); idle(stepMs) }
    fun up(at: Offset) { touch(MotionEvent.ACTION_UP, at, downAt); idle() }

    /** Presses at [points] in turn (down at the first, up at the last), [stepMs] apart. */
    fun stroke(points: List<Offset>, holdMs: Long = 0, stepMs: Long = 20) {
        down(points.first(), holdMs.coerceAtLeast(stepMs))
        for (p in points.drop(1)) move(p, stepMs)
        up(points.last())
    }

    fun tap(description: String, nth: Int = 0) = stroke(listOf(centerOf(description, nth)))

    /** Taps each character's key, with shift first when the key shows the other case. */
    fun type(s: String) {
        for (c in s) {
            val label = if (c == ' ') "English" else c.toString()
            if (!has(label)) tap("Shift")
            tap(label)
        }
    }

    fun savePng(file: File) = saveView(activity.window.decorView, file)
}

fun saveView(root: View, file: File) {
    val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bmp))
    file.parentFile?.mkdirs()
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
