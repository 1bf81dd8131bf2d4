package me.yokeyword.fragmentation.helper.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// Stand-in for Fragmentation's ResultRecord (the library is not served): the result a fragment
// started for result hands back, kept in its arguments under "fragment_arg_result_record".

public class ResultRecord implements Parcelable {

    public int requestCode;
    // RESULT_CANCELED until the fragment sets a result
    public int resultCode = 0;
    public Bundle resultBundle;

    public ResultRecord() {
    }

    protected ResultRecord(Parcel in) {
        requestCode = in.readInt();
        resultCode = in.readInt();
        resultBundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(resultBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
