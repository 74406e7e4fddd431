package app.payback

// 是否直接展示下单弹窗
data class PayInterruptParam(
    val type: String,
    val showPayInterrupt: Boolean,
)
