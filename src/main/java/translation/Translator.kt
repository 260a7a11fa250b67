/*
 * Sends English text to TranslateTask for a target language code and suspends until a callback
 * answers, and it packs category lists into one " $$ "-separated string and splits them back
 * apart. This lets a whole list go through a single translation call: joinCategories, then
 * translateText, then parseStringToList. translateText turns any failure other than cancellation
 * into an empty string.
 */
package translation

import android.util.Log
import app.utils.TranslateTask
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object Translator {

    /**
     * Wraps the callback-based task in a coroutine that stays suspended until onCompleted resumes
     * it with the text or onError resumes it with an exception.
     */
    private suspend fun translateRaw(text: String, source: String, target: String): String {
        return suspendCancellableCoroutine { cont ->
            val translateTask = TranslateTask()
            translateTask.setCallback(object : TranslateTask.Callback {
                override fun onCompleted(translatedText: String) {
                    Log.e(
                        "translateText",
                        "onCompleted: -> " + translatedText
                    )
                    cont.resume(translatedText)
                }

                override fun onStart() {}

                override fun onError(e: String) {
                    // The error string is wrapped in a plain Exception, which translateText
                    // catches.
                    cont.resumeWithException(Exception("Translation error: $e"))
                }
            })
            Log.e("Input Text-", "Input Text: $text")
            translateTask.execute(text, source, target)
        }
    }

    // Joins the categories with a " $$ " separator so they can be split apart again after translation
    fun joinCategories(categories: List<String>): String {
        val newData = mutableListOf<String>()
        categories.forEach { it ->
            try {
                newData.add(it)
                Log.e("OnlyName", "convertListToStringWithSeparatorOnlyName: " + it)
            } catch (e: Exception) {
                Log.e(
                    "convertListToString",
                    e.printStackTrace().toString()
                )
            }
        }
        // Example: ["Food", "Travel"] becomes "Food $$ Travel", and an empty list gives an empty
        // string.
        return newData.joinToString(" $$ ")
    }

    suspend fun translateText(text: String, targetLangCode: String): String {
        return try {
            val result = translateRaw(text, "en", targetLangCode)
            result
        } catch (e: Exception) {
            // Rethrowing cancellation lets the caller's scope stop normally, while every other
            // exception yields "".
            if (e is CancellationException) throw e
            Log.e(
                "convertText",
                e.printStackTrace().toString()
            )
            ""
        }
    }

    fun parseStringToList(inputString: String): List<String> {
        Log.e("separator3", "parseStringToList -> inputString -> " + inputString);
        Log.e("", "parseStringToList -> size -> " + inputString.split(" $$ ").size)
        Log.e("separator3", "parseStringToList -> data -> " + inputString.split(" $$ "))
        // Splits only on the exact " $$ " form, so "Food $$ Travel" gives ["Food", "Travel"]. An
        // empty input gives one empty element, and a separator that lost its surrounding spaces
        // leaves the text as a single element.
        return inputString.split(" $$ ")
    }
}
