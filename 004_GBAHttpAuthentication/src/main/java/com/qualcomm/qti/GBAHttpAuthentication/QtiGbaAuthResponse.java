/*
 * Carries one GBA credential (user, password and lifetime) across a Binder boundary as a
 * Parcelable. writeToParcel writes the user, then the password, then the lifetime. The Parcel
 * constructor reads them back in that same order, and CREATOR calls it when unmarshalling. Both
 * sequences must change together, or the fields are read back shifted.
 */
package com.qualcomm.qti.GBAHttpAuthentication;

import android.os.Parcel;
import android.os.Parcelable;

public class QtiGbaAuthResponse implements Parcelable {

    private String mUser;
    private String mPassword;
    private long   mLifetime;

    public String getUser()     { return mUser;     }
    public String getPassword() { return mPassword; }
    public long   getLifetime() { return mLifetime; }

    public QtiGbaAuthResponse(String user, String password, long lifetime) {
        this.mUser = user;
        this.mPassword = password;
        this.mLifetime = lifetime;
    }

    public QtiGbaAuthResponse(Parcel in) {
        mUser = in.readString();
        mPassword = in.readString();
        mLifetime = in.readLong();
    }

    // implementation of Parcelable interface
    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mUser);
        out.writeString(mPassword);
        out.writeLong(mLifetime);
    }

    @Override
    public String toString() {
        return "QtiGbaAuthResponse: mUser = " + mUser + ","
                            + "mPassword = " + mPassword + ","
                            + "mLifetime = " + mLifetime;
    }

    /**
     * The Parcelable framework finds this static field by its exact name to rebuild instances.
     * newArray gives it typed arrays of the requested size.
     */
    public static final Parcelable.Creator<QtiGbaAuthResponse> CREATOR
            = new Parcelable.Creator<QtiGbaAuthResponse>() {
        @Override
        public QtiGbaAuthResponse createFromParcel(Parcel in) {
            return new QtiGbaAuthResponse(in);
        }

        @Override
        public QtiGbaAuthResponse[] newArray(int size) {
            return new QtiGbaAuthResponse[size];
        }
    };
}
