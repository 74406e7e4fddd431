/*
 * Advertisement returned by the server; every field, including the times, id and online flag,
 * arrives as a string and is kept unparsed here.
 */
package com.evtedor.setting.account.model;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

@Keep
public class GetAdvertisementResponse extends ResponseBaseData {

    public String beginTime;
    public String content;
    public String createTime;
    public String endTime;
    public String id;
    public String online;
    public String openUrl;
    public String picture;
    public String position;
    public String updateTime;

}
