package com.mivarex.browser

//通过仓库进行网络请求，并监听网络请求结果
suspend fun checkAppUpdate() {
    //http 请求监听
    BsBrowserCenter.getRepository().checkAppUpdate()
}
