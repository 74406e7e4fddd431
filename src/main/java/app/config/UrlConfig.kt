/*
 * Builds fixed URL tables when the object is constructed, all keyed by integer codes. routeUrls
 * and baseUrls each get one outer entry, 0, that maps inner keys 0 and 1 to a base address.
 * shareUrls gets outer entry 0, which holds two page tables whose entries are built from the same
 * base map that routeUrls stores. Callers therefore look a page up as
 * shareUrls[0][variant][pageCode]. All three outer maps are LinkedHashMaps, so they iterate in
 * insertion order.
 */
package app.config

/**
 *  url 配置文件
 */
class UrlConfig(shareHost: String) {

    /**
     * 路由的基础地址
     */
    val routeUrls: MutableMap<Int, Map<Int, String>> = LinkedHashMap()

    /**
     * 分享域名配置
     */
    val baseUrls: MutableMap<Int, Map<Int, String>> = LinkedHashMap()

    /**
     * 路由路径配置
     */
    val shareUrls: MutableMap<Int, Map<Int, Map<Int, String>>> = LinkedHashMap()

    init {
        // Kept as a local so that every route string below interpolates the same base values as
        // the map stored in routeUrls.
        val commonRouteBaseUrl = arrayOf(
            Pair(0, "https://notes.example"),
            Pair(1, "")
        ).toMap()
        routeUrls[0] = commonRouteBaseUrl

        baseUrls[0] = arrayOf(
            Pair(0, shareHost),
            Pair(1, "")
        ).toMap()

        val configRouteUrl = arrayOf(
            Pair(
                0,
                arrayOf(
                    //内购的页面
                    Pair(1, "${commonRouteBaseUrl[0]}/go/pro"),
                    //联系我们
                    Pair(4, "${commonRouteBaseUrl[0]}/go/contactUs"),
                    //意见反馈
                    Pair(3, "${commonRouteBaseUrl[0]}/go/feedback"),
                    //帮助中心
                    Pair(2, "${commonRouteBaseUrl[0]}/go/help"),
                    // 用户协议
                    Pair(5, "https://notes.example/agreement"),

                    // 购买协议
                    Pair(11, "https://notes.example/purchaseAgreement"),

                    //自动续费服务协议
                    Pair(14, "https://assets.notes.example/static/purchaseAutoRenewAgreement.html"),

                    //取消 Pro 的方法
                    Pair(15, "https://assets.notes.example/static/cancelPro.html"),

                    //隐私政策
                    Pair(9, "https://notes.example/simple-privacy-policy/"),
                    // 英文用户协议
                    Pair(12, "https://notes.example/agreement"),
                    // 英文隐私政策
                    Pair(13, "https://notes.example/simple-privacy-policy/"),
                    //申诉地址
                    Pair(6, "${commonRouteBaseUrl[0]}/go/appeal"),
                    //分享规范
                    Pair(7, "${commonRouteBaseUrl[0]}/go/sharingSpecification"),
                    //用户指南
                    Pair(8, "${commonRouteBaseUrl[0]}/go/userGuide"),
                    // bug反馈
                    Pair(16, "https://feedback.example/share/base/form/FORM_TOKEN?prefill_%E5%8F%8D%E9%A6%88%E7%B1%BB%E5%9E%8B=Bug+%E7%BC%BA%E9%99%B7")
                ).toMap()
            ),
            Pair(
                1,
                arrayOf(
                    //内购的页面
                    Pair(1, "${commonRouteBaseUrl[1]}/mobile/pro"),
                    //联系我们
                    Pair(4, "${commonRouteBaseUrl[1]}/go/contactUs"),
                    //意见反馈
                    Pair(3, "${commonRouteBaseUrl[1]}/go/feedback"),
                    //帮助中心
                    Pair(2, "${commonRouteBaseUrl[1]}/go/help"),
                    // 用户协议
                    Pair(5, "https://notes.example/agreement"),

                    // 购买协议
                    Pair(11, "https://notes.example/purchaseAgreement"),

                    //隐私政策
                    Pair(9, "https://notes.example/simple-privacy-policy/"),
                    // 英文用户协议
                    Pair(12, "https://notes.example/agreement"),
                    // 英文隐私政策
                    Pair(13, "https://notes.example/simple-privacy-policy/"),
                    //申诉地址
                    Pair(6, "${commonRouteBaseUrl[1]}/go/appeal"),
                    //分享规范
                    Pair(7, "${commonRouteBaseUrl[1]}/go/sharingSpecification"),
                    //用户指南
                    Pair(8, "${commonRouteBaseUrl[1]}/go/userGuide")
                ).toMap()
            )
        ).toMap()

        // Only outer key 0 is registered, so a lookup with any other key returns null.
        shareUrls[0] = configRouteUrl

    }
}
