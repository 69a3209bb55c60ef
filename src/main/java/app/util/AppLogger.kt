/*
 * Gathers unrelated static helpers in one class. They cover Android error and warning logging,
 * text collection from views, reading one Gson JSON element with exception mapping, a one-time
 * native library load and card view attribute ids. Each error, warning and logError overload
 * writes through Log.println with a tag of "unknown:" plus a class simple name or given tag, and
 * appends a printed stack trace when given a throwable. The view helpers do nothing when t5.a_2.b
 * reports true for their target. On any thrown error they report it to t5.a_2.a and return null,
 * or false for matchesAnyKey. fabricLoaded is the only state that changes, and every caller of
 * loadFabricLibrary shares it.
 */
package app.util

import android.content.res.Resources
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.facebook.soloader.SoLoader
import com.google.android.gms.internal.measurement.a0_2
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.MalformedJsonException
import com.quaderel.sephora.R

import fd.o_2
import fd.p

import java.io.EOFException
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.Locale

import ka.f1_2
import ka.g1_2
import ka.h1_2

import kotlin.text.Regex

class AppLogger : f1_2, y3.a_2 {

    /** Collects the lowercased texts of the text views inside [view], skipping edit texts. */
    fun collectTexts(view: View): List<String>? {
        // When t5.a_2.b is true for this instance, nothing is collected and callers get null.
        if (t5.a_2.b(this)) {
            return null
        }
        try {
            val texts = ArrayList<String>()
            // This check must come before the TextView branch because EditText is a TextView
            // subclass; otherwise typed input would be collected as a label.
            if (view is EditText) {
                return texts
            }
            if (view is TextView) {
                val text = view.text.toString()
                // Keeps texts of 1 to 99 characters. A 100-character label is dropped here, though
                // getViewIndicators still accepts exactly 100.
                if (text.isNotEmpty() && text.length < 100) {
                    texts.add(text.lowercase(Locale.getDefault()))
                }
                return texts
            }
            for (child in c3.c_2.a(view)) {
                // Recurses into every child c3.c_2.a returns. If any nested call yields null, the
                // !! throws, the catch below handles it, and the whole result becomes null.
                texts.addAll(collectTexts(child)!!)
            }
            return texts
        } catch (e: Throwable) {
            t5.a_2.a(e, this)
            return null
        }
    }

    override fun zza(): Any? {
        // Touches the flag holder before reading the value
        val flag: g1_2<Long> = h1_2.b
        return a0_2.p.c.zza().zza()
    }

    companion object {

        /**
         * Set to true before the native load begins, so every later call returns at once, even one
         * that follows a load that threw.
         */
        @JvmField
        var fabricLoaded: Boolean = false

        /**
         * Index of android.R.attr.minWidth, the first entry of CARD_VIEW_ATTRS.
         */
        @JvmField
        val CARD_VIEW_MIN_WIDTH_INDEX: Int = 0

        /**
         * The companion helpers use this instance for collectTexts and for the per-indicator guard
         * in matchesAnyKey. SECOND_INSTANCE and THIRD_INSTANCE are separate objects.
         */
        @JvmField
        val INSTANCE = AppLogger()

        @JvmField
        val SECOND_INSTANCE = AppLogger()

        /**
         * Position in this array is the index used to read it, so index 0 is minWidth and index 1
         * is minHeight. Inserting an entry anywhere but the end shifts every later index.
         */
        @JvmField
        val CARD_VIEW_ATTRS = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop
        )

        @JvmField
        val THIRD_INSTANCE = AppLogger()

        fun error(clazz: Class<*>, message: String) {
            // A class named Foo yields the tag "unknown:Foo"; every other overload builds its tag
            // the same way.
            Log.println(Log.ERROR, "unknown:" + clazz.simpleName, message)
        }

        fun error(clazz: Class<*>, message: String, throwable: Throwable) {
            val tag = "unknown" + ":" + clazz.simpleName
            val stackTrace = StringWriter()
            throwable.printStackTrace(PrintWriter(stackTrace))
            // The written text is the message, a newline, then the full stack trace including
            // causes.
            Log.println(Log.ERROR, tag, message + '\n' + stackTrace)
        }

        fun error(clazz: Class<*>, message: String, vararg args: Any?) {
            val tag = "unknown" + ":" + clazz.simpleName
            val logMessage = formatMessage(message, *args)
            Log.println(Log.ERROR, tag, logMessage)
        }

        fun error(tag: String, message: String) {
            Log.println(Log.ERROR, "unknown" + ":" + tag, message)
        }

        fun error(tag: String, message: String, throwable: Throwable?) {
            val logTag = "unknown" + ":" + tag
            // A null throwable gives an empty trace, so the logged message still ends with a
            // newline.
            val stackTrace = throwable?.let {
                StringWriter().apply { throwable.printStackTrace(PrintWriter(this)) }.toString()
            } ?: ""
            Log.println(Log.ERROR, logTag, message + '\n' + stackTrace)
        }

        fun error(tag: String, message: String, vararg args: Any?) {
            val logMessage = formatMessage(message, *args)
            Log.println(Log.ERROR, "unknown:" + tag, logMessage)
        }

        fun formatMessage(message: String, vararg args: Any?): String {
            // A null Locale makes String.format apply no localization, so "%d items" with 3 gives
            // "3 items". Too few arguments throw an IllegalFormatException from here.
            return String.format(null as Locale?, message, *args)
        }

        /** Collects the texts of the views that share a parent with [view]. */
        fun getSiblingIndicators(view: View): List<String>? {
            if (t5.a_2.b(AppLogger::class.java)) {
                return null
            }
            try {
                val indicators = ArrayList<String>()
                // When c3.c_2.i gives null, the result is an empty list rather than null.
                val parent: ViewGroup? = c3.c_2.i(view)
                if (parent != null) {
                    for (sibling in c3.c_2.a(parent)) {
                        // The identity check skips the view itself even if equals is overridden.
                        if (view !== sibling) {
                            indicators.addAll(INSTANCE.collectTexts(sibling)!!)
                        }
                    }
                }
                return indicators
            } catch (e: Throwable) {
                t5.a_2.a(e, AppLogger::class.java)
                return null
            }
        }

        /** Collects the hint, tag, content description and id name of [view], lowercased. */
        fun getViewIndicators(view: View): List<String>? {
            if (t5.a_2.b(AppLogger::class.java)) {
                return null
            }
            try {
                val indicators = ArrayList<String>()
                // Added unconditionally; an empty value is dropped by the length filter below.
                indicators.add(c3.c_2.h(view))
                val tag = view.tag
                if (tag != null) {
                    indicators.add(tag.toString())
                }
                val contentDescription = view.contentDescription
                if (contentDescription != null) {
                    indicators.add(contentDescription.toString())
                }
                try {
                    // -1 is View.NO_ID, so views without an id are skipped before any resource
                    // lookup.
                    if (view.id != -1) {
                        val resourceName = view.resources.getResourceName(view.id)
                        // A name such as "app:id/email_field" splits into two parts and adds
                        // "email_field". A name with no slash or with several slashes adds
                        // nothing.
                        val parts = Regex("/").split(resourceName, 0).toTypedArray()
                        if (parts.size == 2) {
                            indicators.add(parts[1])
                        }
                    }
                } catch (e: Resources.NotFoundException) {
                    // the id has no resource name
                }
                val result = ArrayList<String>()
                for (indicator in indicators) {
                    // Keeps 1 to 100 characters inclusive and lowercases with the default locale,
                    // so values match the lowercased texts from collectTexts.
                    if (indicator.isNotEmpty() && indicator.length <= 100) {
                        result.add(indicator.lowercase(Locale.getDefault()))
                    }
                }
                return result
            } catch (e: Throwable) {
                t5.a_2.a(e, AppLogger::class.java)
                return null
            }
        }

        /** Returns true when any indicator contains any of the keys. */
        fun matchesAnyKey(indicators: List<String>, keys: List<String>): Boolean {
            if (t5.a_2.b(AppLogger::class.java)) {
                return false
            }
            try {
                for (indicator in indicators) {
                    var matched = false
                    // If the guard is true for INSTANCE, this indicator counts as unmatched. An
                    // error thrown inside is reported and the loop moves on to the next indicator.
                    if (!t5.a_2.b(INSTANCE)) {
                        try {
                            // This is a case-sensitive substring test. The indicator "email_field"
                            // matches the key "email" but not "Email", so keys must be lowercase
                            // to match collected texts.
                            matched = keys.any { indicator.contains(it) }
                        } catch (e: Throwable) {
                            t5.a_2.a(e, INSTANCE)
                        }
                    }
                    if (matched) {
                        return true
                    }
                }
                return false
            } catch (e: Throwable) {
                t5.a_2.a(e, AppLogger::class.java)
                return false
            }
        }

        /** Reads one JSON element; an empty document yields the JSON null element. */
        fun parseJson(reader: ld.a_2): o_2 {
            // isEmpty stays true only when reader.G() throws. An EOFException there returns p.a,
            // while one raised later by the read becomes JsonSyntaxException.
            var isEmpty = true
            try {
                reader.G()
                isEmpty = false
                return TypeAdapters.C.read(reader)
            } catch (e: EOFException) {
                if (!isEmpty) {
                    throw JsonSyntaxException(e)
                }
                return p.a
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        fun loadFabricLibrary() {
            if (fabricLoaded) {
                return
            }
            // The flag is set before the traced section, so repeat calls skip both the trace
            // section and the ReactMarker start and end markers.
            fabricLoaded = true
            Trace.beginSection("FabricSoLoader.staticInit::load:fabricjni")
            ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_START)
            SoLoader.f("fabricjni")
            ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_END)
            Trace.endSection()
        }

        fun warning(clazz: Class<*>, message: String) {
            val tag = "unknown" + ":" + clazz.simpleName
            Log.println(Log.WARN, tag, message)
        }

        fun warning(clazz: Class<*>, message: String, vararg args: Any?) {
            val logMessage = formatMessage(message, *args)
            val tag = "unknown" + ":" + clazz.simpleName
            Log.println(Log.WARN, tag, logMessage)
        }

        fun warning(clazz: Class<*>, throwable: Throwable, message: String, vararg args: Any?) {
            // isLoggable(Log.WARN) is always true, so this check never suppresses output.
            if (isLoggable(Log.WARN)) {
                val logMessage = formatMessage(message, *args)
                val tag = "unknown" + ":" + clazz.simpleName
                val stackTrace = StringWriter()
                throwable.printStackTrace(PrintWriter(stackTrace))
                Log.println(Log.WARN, tag, logMessage + '\n' + stackTrace)
            }
        }

        fun warning(tag: String, message: String) {
            Log.println(Log.WARN, "unknown" + ":" + tag, message)
        }

        fun warning(tag: String, message: String, throwable: Throwable) {
            val logTag = "unknown" + ":" + tag
            val stackTrace = StringWriter()
            throwable.printStackTrace(PrintWriter(stackTrace))
            Log.println(Log.WARN, logTag, message + '\n' + stackTrace)
        }

        fun warning(tag: String, message: String, vararg args: Any?) {
            val logMessage = formatMessage(message, *args)
            Log.println(Log.WARN, "unknown:" + tag, logMessage)
        }

        fun logError(tag: String, message: String, vararg args: Any?) {
            val logMessage = formatMessage(message, *args)
            Log.println(Log.ERROR, "unknown:" + tag, logMessage)
        }

        fun isLoggable(level: Int): Boolean {
            // True for WARN (5), ERROR (6) and ASSERT (7). False for VERBOSE (2), DEBUG (3) and
            // INFO (4).
            return Log.WARN <= level
        }

        // Verbose messages are formatted only; nothing is written at this level
        fun verbose(clazz: Class<*>, message: String, arg1: Any?, arg2: Any?, arg3: Any?) {
            // isLoggable(Log.VERBOSE) is false, so this body never runs and the arguments are
            // never formatted either.
            if (isLoggable(Log.VERBOSE)) {
                formatMessage(message, arg1, arg2, arg3)
            }
        }
    }
}
