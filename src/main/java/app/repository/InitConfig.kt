package app.repository

/**
* 初始化配置
* */
suspend fun NetworkRepository.initConfig() = businessService.getInitConfig()
