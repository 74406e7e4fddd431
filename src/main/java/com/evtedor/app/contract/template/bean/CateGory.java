/*
 * A template category, passed between components as a Parcelable and sorted by id. The Parcel
 * constructor reads id, name, showCenter and showNew in the same order writeToParcel writes them.
 * Parcel stores values by position, not by name, so the two lists must change together.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 模板分类；按 id 排序
 */
@Keep
public class CateGory implements Parcelable, Comparable<CateGory> {

    private int id;
    private String name;
    private boolean showCenter;
    private boolean showNew;

    public CateGory() {
    }

    protected CateGory(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Booleans travel as one byte each: true is written as 1, and any non-zero byte reads back
        // as true.
        showCenter = in.readByte() != 0;
        showNew = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 是否在模板中心展示
     */
    public boolean isShowCenter() {
        return showCenter;
    }

    /**
     * 是否在新建面板中展示
     */
    public boolean isShowNew() {
        return showNew;
    }

    @Override
    public int compareTo(CateGory other) {
        // Integer.compare avoids the overflow of id - other.id. For ids Integer.MIN_VALUE and 1,
        // the subtraction wraps to Integer.MAX_VALUE, a positive number, and would sort them
        // backwards.
        return Integer.compare(id, other.id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (showCenter ? 1 : 0));
        dest.writeByte((byte) (showNew ? 1 : 0));
    }

    public static final Creator<CateGory> CREATOR = new Creator<CateGory>() {
        @Override
        public CateGory createFromParcel(Parcel in) {
            return new CateGory(in);
        }

        @Override
        public CateGory[] newArray(int size) {
            return new CateGory[size];
        }
    };
}
