/*
 * An immutable push message that can travel in an Intent as a Parcelable. writeToParcel writes
 * title, content and url in that order, and the Parcel constructor reads them back in the same
 * order, so both sides must change together. A null field is written and read back as null.
 */
package com.welterex.app.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message handed to the login and home screens; a URL makes them offer to open it.
 */
public class Push implements Parcelable {

    private final String title;
    private final String content;
    private final String url;

    public Push(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    protected Push(Parcel in) {
        // Java evaluates arguments from left to right, so the three reads return title, content
        // and url in the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString());
    }

    public static final Creator<Push> CREATOR = new Creator<Push>() {
        @Override
        public Push createFromParcel(Parcel in) {
            return new Push(in);
        }

        @Override
        public Push[] newArray(int size) {
            return new Push[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
    }
}
