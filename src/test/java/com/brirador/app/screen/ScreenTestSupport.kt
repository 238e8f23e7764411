package com.brirador.app.screen

import app.converter.gson.GsonConverterFactory
import app.repo.FakeUserStore
import app.user.UserStore
import com.google.gson.Gson
import retrofit2.Retrofit
import server.CampaignServer

/** The repositories' FakeUserStore that keeps the token and user id it is given. */
class SignInStore : UserStore by FakeUserStore(null) {
    private var token: String? = null
    private var id = -1L
    override fun getToken() = token
    override fun setToken(token: String) { this.token = token }
    override fun getUserId() = id
    override fun setUserId(l: Long) { id = l }
}

/** Retrofit with the app's Gson converter on the server stand-in. */
fun retrofit(server: CampaignServer): Retrofit = Retrofit.Builder()
    .baseUrl(server.baseUrl())
    .addConverterFactory(GsonConverterFactory(Gson()))
    .build()

/** A village square near 34.05 E, 31.05 N, as the server sends its borders. */
const val SQUARE = """{"type":"Polygon","coordinates":[[[34.0,31.0],[34.1,31.0],[34.1,31.1],[34.0,31.0]]]}"""
