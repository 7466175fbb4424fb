/*
 * Drives the web sign-in round trip with Robolectric. client builds an ApiImplWeb for a fixed app
 * id. openSignInPage sends an AuthRequest and builds the AuthWebActivity that was launched.
 * answerOf takes the next started activity, checks that it targets the entry activity and passes
 * it to handleIntent to read the AuthResponse. Each helper consumes one entry from the shadow's
 * started-activity queue, so sendReq must run before the page is read and the page must finish
 * before answerOf. The checksum test feeds handleIntent a hand-built intent and expects it to be
 * refused without any callback.
 */
package app.dorriren.web

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.openapi.request.AuthLaunchConfig
import app.openapi.request.BaseResponse
import app.openapi.request.auth.AuthRequest
import app.openapi.request.auth.AuthResponse
import com.mivarex.bsaccount.oauthsdk.web.AuthWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.mivarex.browser.webview.pageRequest

/**
 * Job 17: the web sign-in. ApiImplWeb sends the login request to AuthWebActivity, the page's
 * redirect ends the sign-in and the answer comes back to this app's entry activity, whose intent
 * ApiImplWeb checks and hands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebSignInTest {
    /**
     * The Robolectric application serves as the AuthLaunchConfig context and as the target whose
     * started activities the helpers read.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The redirect URI the request carries. A page load of this URI with a code is what the page
     * intercepts to end the sign-in.
     */
    private val redirect = "http://127.0.0.1:8002/browser/login/callback"

    private fun client(): ApiImplWeb {
        val config = AuthLaunchConfig()
        config.context = context
        // appId comes back as the client_id query parameter checked in the first test.
        config.appId = "app1"
        return ApiImplWeb(config)
    }

    /** Sends the login request and opens the sign-in page it started. */
    private fun openSignInPage(api: ApiImplWeb): AuthWebActivity {
        val request = AuthRequest()
        request.scope = "api_base"
        request.state = "s1"
        request.skipConfirm = true
        request.redirectUri = redirect
        // sendReq must report true, and the intent it launched is then taken from the
        // started-activity queue.
        assertTrue(api.sendReq(request))
        val started = shadowOf(context).nextStartedActivity
        assertEquals(AuthWebActivity::class.java.name, started.component!!.className)
        // The activity is built from the very intent sendReq launched, so its extras carry the
        // request. Only create runs, and that already loads the login URL.
        return Robolectric.buildActivity(AuthWebActivity::class.java, started).create().get()
    }

    private fun answerOf(api: ApiImplWeb): AuthResponse? {
        val answer = shadowOf(context).nextStartedActivity
        // The answer must target the entry activity by class name. Any other component fails here
        // before handleIntent is tried.
        assertEquals("com.mivarex.browser.dorriren.EntryActivity", answer.component!!.className)
        var response: BaseResponse? = null
        // response is read right after handleIntent returns, so onResponse must already have run
        // by then for the helper to return a value.
        val handled = api.handleIntent(answer, object : ApiHost {
            override fun onResponse(resp: BaseResponse?) {
                response = resp
            }
        })
        assertTrue(handled)
        return response as AuthResponse?
    }

    @Test
    fun loginPageRedirectWithCodeAnswersTheAppWithTheToken() {
        val api = client()
        val page = openSignInPage(api)
        // The URL the page handed to its WebView during create.
        val url = shadowOf(page.webView).lastLoadedUrl
        assertTrue(url, url.startsWith("https://account.vendor.example/account/sdk/login?"))
        // Parsing the URL lets each field be checked by name. appId appears as client_id,
        // response_type is fixed to code, and state, redirect_uri and skip_confirm are copied from
        // the request.
        val query = Uri.parse(url)
        assertEquals("app1", query.getQueryParameter("client_id"))
        assertEquals("code", query.getQueryParameter("response_type"))
        assertEquals("s1", query.getQueryParameter("state"))
        assertEquals(redirect, query.getQueryParameter("redirect_uri"))
        assertEquals("true", query.getQueryParameter("skip_confirm"))
        // The page's user agent must end with the SDK's identifying suffix.
        assertTrue(page.settings.userAgentString.endsWith(" Passport/OAuthSDK/1.8 bs/OAuthSDK/VersionCode/6"))

        // an ordinary page of the sign-in site stays in the web view
        val client = shadowOf(page.webView).webViewClient
        // false means the WebView goes on loading the page itself.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, request("https://account.vendor.example/next")))
        // A load of the redirect URI with code C1 is intercepted (true) and finishes the activity.
        // Finishing starts the answer intent read below.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, request("$redirect?code=C1&state=s1")))
        assertTrue(page.isFinishing)

        val response = answerOf(api)!!
        // errCode 0, token C1 and state s1: the code from the redirect becomes the token, and the
        // state passes through unchanged.
        assertEquals(0, response.errCode)
        assertEquals("C1", response.token)
        assertEquals("s1", response.state)
    }

    @Test
    fun backWithoutHistoryAnswersCancelled() {
        val api = client()
        val page = openSignInPage(api)
        // With no page history, back closes the sign-in and still sends an answer.
        page.onBackPressed()
        // A cancelled answer carries errCode -1.
        assertEquals(-1, answerOf(api)!!.errCode)
    }

    @Test
    fun answerWithAWrongChecksumIsRefused() {
        // The intent carries the package, content and command type that an answer has, but a
        // checksum that does not match the content. handleIntent must therefore return false and
        // never call onResponse.
        val intent = Intent()
            .putExtra("_bsa_cmd_appPackage", context.packageName)
            .putExtra("_bsa_cmd_content", "bsa://sendreq?appid=app1")
            .putExtra("_bsa_cmd_checksum", byteArrayOf(1, 2, 3))
            .putExtra("_dorriren_cmd_type", 1)
        assertFalse(client().handleIntent(intent, object : ApiHost {
            override fun onResponse(resp: BaseResponse?) = throw AssertionError("must not be answered")
        }))
    }

    /**
     * Builds the request argument that shouldOverrideUrlLoading takes, for the given URL.
     */
    private fun request(url: String) = pageRequest(url)
}
