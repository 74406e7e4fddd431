/*
 * Parcelable that pairs a category id with its list of Template items. writeToParcel writes a long
 * and then a typed list, and the protected parcel constructor called by CREATOR reads them back in
 * that same order.
 */
package com.evtedor.app.contract.template.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class TemplatecateGory implements Parcelable {

    private long categoryId;
    private ArrayList<Template> items;
    public static final Creator<TemplatecateGory> CREATOR = new Creator<TemplatecateGory>() {
        @Override
        public TemplatecateGory createFromParcel(Parcel source) {
            return new TemplatecateGory(source);
        }

        @Override
        public TemplatecateGory[] newArray(int size) {
            return new TemplatecateGory[size];
        }
    };

    /**
     * This is the only constructor, so code outside the package and subclasses gets instances
     * through CREATOR and then fills them with the setters.
     */
    protected TemplatecateGory(Parcel in) {
        categoryId = in.readLong();
        // Yields null if a null list was written.
        items = in.createTypedArrayList(Template.CREATOR);
    }

    public long getCategoryId() {
        return categoryId;
    }

    public ArrayList<Template> getItems() {
        return items;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setItems(ArrayList<Template> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeTypedList(items);
    }

}
