package app.vpn.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Slack incoming webhook. [WEBHOOK_URL] is absolute, so it is used whatever Retrofit's base URL is;
 * it defaults to loopback, where a run or test starts its own server.
 */
interface SlackApiService {

    @POST(WEBHOOK_URL)
    suspend fun sendMessage(@Body message: SlackMessage): Response<Unit>

    companion object {
        const val WEBHOOK_URL = "http://127.0.0.1:8089/slack"
    }
}

class SlackMessage(val text: String)
