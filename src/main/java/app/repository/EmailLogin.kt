package app.repository

import com.quadalio.aihomework.data.network.model.EmailLoginRequest

/**
* 邮箱登录
* */
suspend fun NetworkRepository.emailLogin(body: EmailLoginRequest) =
    passportService.emailLogin(body.email, body.code)
