/*
 * Resolves every hostname to the single address given at construction, ignoring the name asked
 * for, so an OkHttp client using it sends all connections there.
 */
package com.evtedor.common_app_lib.serviceimpl.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * 调试用：所有域名都解析到设置里填写的地址
 */
public class DevDNS implements Dns {

    private final String mAddress;

    public DevDNS(String address) {
        mAddress = address;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Collections.singletonList(InetAddress.getByName(mAddress));
    }
}
