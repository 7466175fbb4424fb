/*
 * Selects WebViewFragment instances whose isPrivate equals the flag given at construction.
 */
package app.browser.ui

import com.mivarex.browser.WebViewFragment
import java.util.function.Predicate

class FragmentKeyPredicate(private val predicate: Boolean):Predicate<WebViewFragment> {
    override fun test(t: WebViewFragment): Boolean {
        return t.isPrivate == predicate
    }
}
