/*
 * Holds a user's usage statistics and a heat map of daily entries, and looks up today's status
 * text and emoji from them. Each MAUBean status is an index into statusList and emojiList;
 * getStatusIndex finds today's entry by an exact timestamp match, and the two getters turn that
 * status into a list element or a fallback. This class and MAUBean are Parcelable, and
 * writeToParcel, the Parcel constructor and readFromParcel must all keep the same field order.
 */
package com.evtedor.setting.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evtedor.app.contract.bean.ResponseBaseData;

import app.heatmap.HeatMapHelper;

import java.util.List;

@Keep
public class UserUseStatusResponse extends ResponseBaseData implements Parcelable {
    public int registerDays;
    public long createTime;
    public String wordCount;
    public String docCount;
    //0，1，2...
    //对应 statusList、emojiList 的 index
    public List<MAUBean> heatMap;
    public List<String> statusList;
    public List<String> emojiList;

    public UserUseStatusResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch shifts every
     * later value.
     */
    protected UserUseStatusResponse(Parcel in) {
        registerDays = in.readInt();
        createTime = in.readLong();
        wordCount = in.readString();
        docCount = in.readString();
        heatMap = in.createTypedArrayList(MAUBean.CREATOR);
        statusList = in.createStringArrayList();
        emojiList = in.createStringArrayList();
    }

    public static final Creator<UserUseStatusResponse> CREATOR = new Creator<UserUseStatusResponse>() {
        @Override
        public UserUseStatusResponse createFromParcel(Parcel in) {
            return new UserUseStatusResponse(in);
        }

        @Override
        public UserUseStatusResponse[] newArray(int size) {
            return new UserUseStatusResponse[size];
        }
    };

    /**
     * Returns the status of the first heat map entry whose timeStamp equals
     * HeatMapHelper.todayTimestamp(), or 0 when none matches, so a day with no entry uses index 0;
     * heatMap must be non-null.
     */
    private int getStatusIndex() {
        int ret = 0;
        long tsMid = HeatMapHelper.todayTimestamp();
        for (MAUBean stamp : heatMap) {
            if (stamp.timeStamp == tsMid) {
                ret = stamp.status;
                break;
            }
        }
        return ret;
    }

    /**
     * Only the upper bound is checked: with today's status 2, a three-element statusList gives its
     * third element and a two-element list gives defaultVal; statusList must be non-null.
     */
    public String getTodayStatus(String defaultVal) {
        int idx = getStatusIndex();
        String ret = defaultVal;
        if (idx < statusList.size()) {
            ret = statusList.get(idx);
        }
        return ret;
    }

    /**
     * Same lookup in emojiList, falling back to the fixed string below when the index is past the
     * end.
     */
    public String getTodayStatusEmoji() {
        int idx = getStatusIndex();
        String ret = "\uD83C\uDFF9";
        if (idx < emojiList.size()) {
            ret = emojiList.get(idx);
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        registerDays = source.readInt();
        createTime = source.readLong();
        wordCount = source.readString();
        docCount = source.readString();
        heatMap = source.createTypedArrayList(MAUBean.CREATOR);
        statusList = source.createStringArrayList();
        emojiList = source.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(registerDays);
        dest.writeLong(createTime);
        dest.writeString(wordCount);
        dest.writeString(docCount);
        dest.writeTypedList(heatMap);
        dest.writeStringList(statusList);
        dest.writeStringList(emojiList);
    }

    @Override
    public String toString() {
        // Prints only the sizes of heatMap, statusList and emojiList, so all three must be
        // non-null.
        return "UserUseStatusResponse{" +
                "registerDays=" + registerDays +
                ", createTime=" + createTime +
                ", wordCount='" + wordCount + '\'' +
                ", docCount=" + docCount +
                ", heatMap.size='" + heatMap.size() + '\'' +
                ", statusList.size='" + statusList.size() + '\'' +
                ", emojiList.size='" + emojiList.size() + '\'' +
                '}';
    }

    /**
     * One heat map day, holding the timeStamp matched against today, the status used as a list
     * index, and level; it is parcelled as timeStamp, level, status rather than in declaration
     * order.
     */
    @Keep
    public static class MAUBean implements Parcelable {

        public long timeStamp;
        public int status;
        public int level;

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            timeStamp = source.readLong();
            level = source.readInt();
            status = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(timeStamp);
            dest.writeInt(level);
            dest.writeInt(status);
        }

        public static final Creator<MAUBean> CREATOR = new Creator<MAUBean>() {
            @Override
            public MAUBean createFromParcel(Parcel in) {
                return new MAUBean(in);
            }

            @Override
            public MAUBean[] newArray(int size) {
                return new MAUBean[size];
            }
        };

        protected MAUBean(Parcel in) {
            timeStamp = in.readLong();
            level = in.readInt();
            status = in.readInt();
        }

        public MAUBean() {
        }

    }
}
