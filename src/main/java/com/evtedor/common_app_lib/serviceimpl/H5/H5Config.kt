/*
 * Builds nested lookup tables of web page URLs once, at construction. hostMap and shareHostMap map
 * an outer key to host strings by host index, and h5UrlMap maps outer key, host index, then page
 * key to a URL. hostMap must be filled before h5UrlMap, because the page URLs interpolate
 * hostMap[0] entries.
 */
package com.evtedor.common_app_lib.serviceimpl.H5

class H5Config(shareHost: String) {

    /**
     * Keys run outer key, host index (same as hostMap's inner keys), then page key. Host index 1
     * has an empty host, so h5UrlMap[0][1][1] is the bare path "/mobile/pro".
     */
    val h5UrlMap: MutableMap<Int, MutableMap<Int, MutableMap<Int, String>>> = mutableMapOf()

    val hostMap: MutableMap<Int, MutableMap<Int, String>> = mutableMapOf()
    val shareHostMap: MutableMap<Int, MutableMap<Int, String>> = mutableMapOf()

    init {
        hostMap[0] = mutableMapOf(
            0 to "https://notes.example",
            1 to ""
        )
        // Only index 0 holds the constructor's shareHost, and nothing in this class reads
        // shareHostMap.
        shareHostMap[0] = mutableMapOf(
            0 to shareHost,
            1 to ""
        )

        // Page keys 5, 9, 11, 12 and 13 are absolute URLs, so they stay the same whatever the host
        // index.
        h5UrlMap[0] = mutableMapOf(
            0 to mutableMapOf(
                1 to "${hostMap[0]?.get(0)}/go/pro",
                4 to "${hostMap[0]?.get(0)}/go/contactUs",
                3 to "${hostMap[0]?.get(0)}/go/feedback",
                2 to "${hostMap[0]?.get(0)}/go/help",
                5 to "https://notes.example/agreement",
                11 to "https://notes.example/purchaseAgreement",
                9 to "https://notes.example/simple-privacy-policy/",
                12 to "https://notes.example/agreement",
                13 to "https://notes.example/simple-privacy-policy/",
                6 to "${hostMap[0]?.get(0)}/go/appeal",
                7 to "${hostMap[0]?.get(0)}/go/sharingSpecification",
                8 to "${hostMap[0]?.get(0)}/go/userGuide"
            ),
            1 to mutableMapOf(
                1 to "${hostMap[0]?.get(1)}/mobile/pro",
                4 to "${hostMap[0]?.get(1)}/go/contactUs",
                3 to "${hostMap[0]?.get(1)}/go/feedback",
                2 to "${hostMap[0]?.get(1)}/go/help",
                5 to "https://notes.example/agreement",
                11 to "https://notes.example/purchaseAgreement",
                9 to "https://notes.example/simple-privacy-policy/",
                12 to "https://notes.example/agreement",
                13 to "https://notes.example/simple-privacy-policy/",
                6 to "${hostMap[0]?.get(1)}/go/appeal",
                7 to "${hostMap[0]?.get(1)}/go/sharingSpecification",
                8 to "${hostMap[0]?.get(1)}/go/userGuide"
            )
        )

    }

}
