/*
 * Posts a text to Slack by wrapping it in a SlackMessage, then logs the response code. Any
 * exception is logged and swallowed, so callers never see a failure.
 */
package app.vpn.domain.repository

import app.vpn.data.remote.SlackApiService
import app.vpn.data.remote.SlackMessage
import timber.log.Timber

class SlackRepository(val apiService: SlackApiService) {

    suspend fun sendMessage(message: String) {
        try {
            val response = apiService.sendMessage(SlackMessage(message))
            Timber.tag("SlackRepository").d("sendMessage: ${response.code()}")
        } catch (e: Exception) {
            Timber.tag("SlackRepository").e(e)
        }
    }
}
