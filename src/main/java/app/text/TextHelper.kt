// Some helpers reach members that are not public (ArrayDeque internals, cancelConsumed, exceptionLabel).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import android.content.Context
import android.graphics.Canvas
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.event.ResultCallback
import app.event.ResultEvent
import app.kit.core.Describable
import app.kit.store.data.PropertyStore
import app.kit.store.lookup.ResultSupplier
import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_new1.t
import com.bytedance.msdk.adapter.util.Logger
import com.bytedance.msdk.adapter.util.TTLogUtil
import com.kwad.sdk.core.d.b_2
import com.qq.e.comm.util.AdError
import com.tencent.smtt.utils.TbsLog
import java.io.File
import java.lang.reflect.Type
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.InlineMarker
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import org.json.JSONObject

/**
 * Stateless static helpers for Java callers; most build or extend a StringBuilder, and the rest
 * wrap logging, map, preference, inline-finally and unsigned-array calls.
 */
object TextHelper {

    /**
     * The caller's builder is changed in place and its whole content is also returned as a String;
     * a null suffix appends the text "null".
     */
    @JvmStatic
    fun appendSymbolToBuilder(sb: StringBuilder, symbol: Int, suffix: String?): String {
        sb.append(symbol)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendLongToBuilder(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun appendStringToBuilder(sb: StringBuilder, first: String?, second: String?): String {
        sb.append(first)
        sb.append(second)
        return sb.toString()
    }

    @JvmStatic
    fun appendStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?): String {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        return sb.toString()
    }

    /**
     * Same appends as appendFourStrings, but this variant also returns the builder's full text.
     */
    @JvmStatic
    fun concatFourStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?): String {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
        return sb.toString()
    }

    /**
     * A null s gives a builder holding "null"; for example, appending 1 to it afterwards yields
     * "null1".
     */
    @JvmStatic
    fun newBuilderWith(s: String?): StringBuilder {
        return StringBuilder().append(s)
    }

    @JvmStatic
    fun newBuilderWithInt(prefix: String?, value: Int, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    /**
     * Example: ("w=", 3, ",h=", 4, null) gives a builder holding "w=3,h=4null".
     */
    @JvmStatic
    fun newBuilderWithTwoInts(s1: String?, i1: Int, s2: String?, i2: Int, s3: String?): StringBuilder {
        return StringBuilder().append(s1).append(i1).append(s2).append(i2).append(s3)
    }

    // index of the element at offset `index` from the head of `deque`, wrapped to `queu`'s capacity
    @JvmStatic
    fun wrapDequeIndex(deque: ArrayDeque<*>, index: Int, queu: ArrayDeque<*>): Int {
        return queu.positiveMod(deque.head + index)
    }

    @JvmStatic
    fun newBuilderWithLong(prefix: String?, value: Long, suffix: String?): StringBuilder {
        return StringBuilder().append(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun newBuilderWithTwo(s1: String?, s2: String?): StringBuilder {
        return StringBuilder().append(s1).append(s2)
    }

    @JvmStatic
    fun newBuilderWithThree(s1: String?, s2: String?, s3: String?): StringBuilder {
        return StringBuilder().append(s1).append(s2).append(s3)
    }

    @JvmStatic
    fun newBuilderWithFive(s1: String?, s2: String?, s3: String?, s4: String?, s5: String?): StringBuilder {
        return StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5)
    }

    /**
     * Any earlier value under the key is replaced by a new empty list, which is returned so the
     * caller can fill it while the map already refers to it.
     */
    @JvmStatic
    fun addAndReturnList(map: LinkedHashMap<Any?, Any?>, any: Any?): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        map[any] = result
        return result
    }

    /**
     * Same as addAndReturnListToMap's LinkedHashMap twin; whether a null key is accepted depends
     * on the map implementation passed in.
     */
    @JvmStatic
    fun addAndReturnListToMap(map: MutableMap<Any?, Any?>, any: Any?): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        map[any] = result
        return result
    }

    // restores the canvas inside the finally markers of an inlined block
    @JvmStatic
    fun restoreCheckPoint(start: Int, canvas: Canvas, checkpoint: Int, end: Int) {
        InlineMarker.finallyStart(start)
        // restoreToCount pops every save level above checkpoint, so checkpoint should be a count
        // returned by an earlier Canvas.save on this canvas.
        canvas.restoreToCount(checkpoint)
        InlineMarker.finallyEnd(end)
    }

    /**
     * The three values are wrapped in one ResultEvent and handed to the callback on the calling
     * thread before this returns.
     */
    @JvmStatic
    fun deliverResult(code: Int, first: String?, second: String?, callback: ResultCallback) {
        callback.onResult(ResultEvent(code, first, second))
    }

    /**
     * Values come before their keys in the parameter list; if two keys are equal, the later put
     * wins, so key1 equal to key4 leaves value4.
     */
    @JvmStatic
    fun putFourInts(
        value1: Int,
        map: HashMap<String?, Int>,
        key1: String?,
        value2: Int,
        key2: String?,
        value3: Int,
        key3: String?,
        value4: Int,
        key4: String?
    ) {
        map.put(key1, value1)
        map.put(key2, value2)
        map.put(key3, value3)
        map.put(key4, value4)
    }

    // cancels the channel inside the finally markers of an inlined block
    @JvmStatic
    fun cancelReceiveChannel(start: Int, producerChannel: ReceiveChannel<*>, throwable: Throwable?, end: Int) {
        InlineMarker.finallyStart(start)
        // The throwable, which may be null, is passed as the cancellation cause.
        producerChannel.cancelConsumed(throwable)
        InlineMarker.finallyEnd(end)
    }

    /**
     * mode goes straight to getSharedPreferences; apply updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    @JvmStatic
    fun putPreferenceString(context: Context, prefName: String?, mode: Int, key: String?, value: String?) {
        context.getSharedPreferences(prefName, mode).edit().putString(key, value).apply()
    }

    /**
     * Returns nothing despite its name: it appends the exception message, or "null" if there is
     * none, and logs the whole builder at error level.
     */
    @JvmStatic
    fun getExceptionMessage(e: Exception, sb: StringBuilder, tag: String?) {
        sb.append(e.message)
        Log.e(tag, sb.toString())
    }

    /**
     * The prefix and message are joined in a new builder and passed with the tag to b_2.a; a null
     * prefix makes the StringBuilder constructor throw.
     */
    @JvmStatic
    fun logAdMessage(prefix: String?, message: String?, tag: String?) {
        b_2.a(tag, StringBuilder(prefix).append(message).toString())
    }

    /**
     * Appends the second-level tag derived from tag, then sub, and returns nothing, leaving the
     * caller to read the builder.
     */
    @JvmStatic
    fun getTagSecondLevel(tag: String?, sb: StringBuilder, sub: String?) {
        sb.append(TTLogUtil.getTagSecondLevel(tag))
        sb.append(sub)
    }

    /**
     * Builds the same text as getTagSecondLevel, then logs the whole builder under logTag.
     */
    @JvmStatic
    fun logWithBasePath(tag: String?, sb: StringBuilder, sub: String?, logTag: String?) {
        sb.append(TTLogUtil.getTagSecondLevel(tag))
        sb.append(sub)
        Logger.e(logTag, sb.toString())
    }

    /**
     * Linear remap, for example value 5, origin 1, scale 2, offset 10 gives (5 - 1) * 2 + 10 = 18.
     */
    @JvmStatic
    fun transformFloat(value: Float, origin: Float, scale: Float, offset: Float): Float {
        return (value - origin) * scale + offset
    }

    @JvmStatic
    fun appendChar(sb: StringBuilder, s1: String?, s2: Char, s3: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }

    /**
     * Integer division truncates toward zero: (7 - 0) / 2 + 1 = 4, and (-7) / 2 is -3; a divisor
     * of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun divideAndOffset(value: Int, origin: Int, divisor: Int, offset: Int): Int {
        return (value - origin) / divisor + offset
    }

    @JvmStatic
    fun appendThreeStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
    }

    /**
     * An index outside the array throws before transform runs; the transform's result is returned
     * unchanged.
     */
    @JvmStatic
    fun mapULongAt(array: ULongArray, index: Int, transform: (ULong) -> Any?): Any? {
        return transform(array[index])
    }

    @JvmStatic
    fun appendFourStrings(sb: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?) {
        sb.append(s1)
        sb.append(s2)
        sb.append(s3)
        sb.append(s4)
    }

    @JvmStatic
    fun mapUShortAt(array: UShortArray, index: Int, transform: (UShort) -> Any?): Any? {
        return transform(array[index])
    }

    /**
     * Appends the full stack trace text of throwable and passes the builder to TbsLog.i under tag.
     */
    @JvmStatic
    fun getStackTraceMessage(throwable: Throwable?, sb: StringBuilder, tag: String?) {
        sb.append(Log.getStackTraceString(throwable))
        TbsLog.i(tag, sb.toString())
    }

    /**
     * The stack is captured inside this helper, so this helper's own frame is part of what t.a
     * receives.
     */
    @JvmStatic
    fun getCallerClassName(): String {
        return t.a(Thread.currentThread().stackTrace)
    }

    @JvmStatic
    fun mapCharAt(sequence: CharSequence, index: Int, transform: (Char) -> Any?): Any? {
        return transform(sequence[index])
    }

    @JvmStatic
    fun getCallerMethodName(): String {
        return t.b(Thread.currentThread().stackTrace)
    }

    /**
     * A relative path resolves against the process working directory.
     */
    @JvmStatic
    fun fileExists(path: String): Boolean {
        val file = File(path)
        return file.exists()
    }

    /**
     * toHexString treats the int as unsigned, in lowercase without padding: 255 gives "ff" and -1
     * gives "ffffffff".
     */
    @JvmStatic
    fun getHexStringFromInt(i: Int, sb: StringBuilder): String {
        sb.append(Integer.toHexString(i))
        return sb.toString()
    }

    /**
     * The put always happens before the supplier runs, and the supplier's result is returned as
     * is.
     */
    @JvmStatic
    fun storeValueAndGet(value: Long?, store: PropertyStore, key: String?, supplier: ResultSupplier): Any? {
        store.put(key, value)
        return supplier.get()
    }

    /**
     * Long division truncates, so 7500 / 1000 appends 7; a divisor of 0 throws
     * ArithmeticException.
     */
    @JvmStatic
    fun appendQuotient(dividend: Long, divisor: Long, sb: StringBuilder, suffix: String?): String {
        sb.append(dividend / divisor)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun mapUByteAt(array: UByteArray, index: Int, transform: (UByte) -> Any?): Any? {
        return transform(array[index])
    }

    /**
     * exceptionLabel is a non-public RecyclerView member, reachable only through the file-level
     * suppression.
     */
    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.exceptionLabel())
        return sb.toString()
    }

    @JvmStatic
    fun mapUIntAt(array: UIntArray, index: Int, transform: (UInt) -> Any?): Any? {
        return transform(array[index])
    }

    @JvmStatic
    fun appendResultToBuilder(result: Describable, sb: StringBuilder): String {
        sb.append(result.describe())
        return sb.toString()
    }

    @JvmStatic
    fun getError(adError: AdError, sb: StringBuilder): String {
        sb.append(adError.getErrorCode())
        return sb.toString()
    }

    /**
     * The simple name is appended twice around suffix, with the parameter named prefix going last;
     * for String with "<" and ">", this gives "String<String>".
     */
    @JvmStatic
    fun getSimpleNameTwo(clazz: Class<*>, sb: StringBuilder, suffix: String?, prefix: String?): String {
        sb.append(clazz.simpleName)
        sb.append(suffix)
        sb.append(clazz.simpleName)
        sb.append(prefix)
        return sb.toString()
    }

    /**
     * The default is parsed before optInt runs, so a non-numeric default throws
     * NumberFormatException even when the key exists; a string value such as "12" is coerced to
     * 12.
     */
    @JvmStatic
    fun convertInt(defaultValue: String?, json: JSONObject, key: String?): Int {
        return json.optInt(key, Integer.parseInt(defaultValue))
    }

    @JvmStatic
    fun appendIntToString(s: String?, i: Int): String {
        return StringBuilder(s).append(i).toString()
    }

    /**
     * Kotlin's nullable String plus renders null as "null", so (null, 5) gives "null5".
     */
    @JvmStatic
    fun concatString(s: String?, i: Int): String {
        return s + i
    }

    @JvmStatic
    fun concatStringIntString(s1: String?, i: Int, s2: String?): String {
        return StringBuilder(s1).append(i).append(s2).toString()
    }

    /**
     * String templates also render null as "null", so (null, 2, "x") gives "null2x".
     */
    @JvmStatic
    fun concatNInt(s1: String?, i: Int, s2: String?): String {
        return "$s1$i$s2"
    }

    @JvmStatic
    fun concatNLong(s: String?, l: Long): String {
        return s + l
    }

    /**
     * The fragment is rendered through its toString.
     */
    @JvmStatic
    fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
        return "$prefix$fragment$suffix"
    }

    @JvmStatic
    fun concatObject(prefix: String?, value: Any?): String {
        return prefix + value
    }

    @JvmStatic
    fun concatTwoStrings(s1: String?, s2: String?): String {
        return StringBuilder(s1).append(s2).toString()
    }

    @JvmStatic
    fun buildString(s1: String?, s2: String?): String {
        return s1 + s2
    }

    @JvmStatic
    fun concatNString(s1: String?, s2: String?, s3: String?): String {
        return "$s1$s2$s3"
    }

    /**
     * The bits are reinterpreted as Int and the sum wraps around: 4294967295u plus 1 gives 0u, and
     * 0u plus -1 gives 4294967295u.
     */
    @JvmStatic
    fun addToUInt(value: UInt, increment: Int): UInt {
        return (value.toInt() + increment).toUInt()
    }

    @JvmStatic
    fun concatType(prefix: String?, type: Type?): String {
        return prefix + type
    }

    /**
     * Example: (sb holding "a", 3, ';') leaves "a3;" in the builder and returns it.
     */
    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, i: Int, c: Char): String {
        sb.append(i)
        sb.append(c)
        return sb.toString()
    }
}
