package app.dranetor

// 忽略传入的 Int 参数
val noOpIntCallback: (Int) -> Unit = {}
