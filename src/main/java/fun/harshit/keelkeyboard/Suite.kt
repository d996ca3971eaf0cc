/*
 * Describes tools with typed parameters, reads their JSON arguments leniently, and runs one by
 * name. p and tool build the descriptions. dispatch looks the tool up, parses the argument string,
 * checks required parameters and then calls run, turning every failure into a text reply rather
 * than an exception.
 */
package `fun`.harshit.keelkeyboard

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** One parameter of a suite tool; type is "string", "integer" or "boolean". */
class SuiteParam(val name: String, val type: String, val description: String, val required: Boolean)

/** A tool the Keel launcher's assistant can call; access is "read", "write" or "sensitive". */
class SuiteTool(
    val name: String,
    val description: String,
    val access: String,
    val params: List<SuiteParam>,
    val run: (JsonObject) -> String,
)

fun p(name: String, type: String, description: String, required: Boolean = false) =
    SuiteParam(name, type, description, required)

fun tool(name: String, description: String, access: String, vararg params: SuiteParam, run: (JsonObject) -> String) =
    SuiteTool(name, description, access, params.toList(), run)

fun argS(a: JsonObject, key: String): String? = (a[key] as? JsonPrimitive)?.contentOrNull

/**
 * Accepts a JSON number or a quoted string: 42, "42" and " 42 " all give 42, while "4.5" gives
 * null.
 */
fun argI(a: JsonObject, key: String): Int? =
    (a[key] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.trim()?.toIntOrNull() }

/**
 * A string that is not true or false after trimming, such as "yes", gives null.
 */
fun argB(a: JsonObject, key: String): Boolean? =
    (a[key] as? JsonPrimitive)?.let { it.booleanOrNull ?: it.contentOrNull?.trim()?.toBooleanStrictOrNull() }

object SuiteRegistry {
    /** Runs the named tool with its JSON arguments; every failure comes back as text. */
    fun dispatch(tools: List<SuiteTool>, name: String, args: String): String {
        val t = tools.firstOrNull { it.name == name } ?: return "Unknown tool $name."
        // Blank args means no arguments; JSON that parses but is not an object, such as [1], fails
        // the cast and gets the same reply as bad JSON.
        val a = if (args.isBlank()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(args) as JsonObject }.getOrNull()
            ?: return "The arguments of $name are not a JSON object."
        // A required parameter counts as missing when it is absent or JSON null; only the first
        // missing one is named.
        t.params.firstOrNull { it.required && (a[it.name] == null || a[it.name] is JsonNull) }
            ?.let { return "$name needs ${it.name}." }
        return try {
            t.run(a)
        } catch (e: Exception) {
            "$name failed: ${e.message ?: e.javaClass.simpleName}"
        }
    }
}
