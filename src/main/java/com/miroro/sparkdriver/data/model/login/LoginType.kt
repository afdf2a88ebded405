/*
 * Pairs a login type string with optional OAuth details and tells whether login is federated.
 */
package com.miroro.sparkdriver.data.model.login

import java.util.Locale

data class LoginType(
    val type: String?,
    val oauthDetails: OauthDetails?,
) {

    /**
     * Case-insensitive match, so "federated" counts; a null type throws.
     */
    fun isFederated(): Boolean = type!!.uppercase(Locale.getDefault()) == LoginTypeEnum.FEDERATED.name

    enum class LoginTypeEnum {
        PASSWORD,
        FEDERATED
    }
}
