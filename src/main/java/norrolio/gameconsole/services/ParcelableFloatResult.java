/*
 * Carries a float value and an int status across Binder and is the type getCloudVar returns. On
 * the wire it is the float followed by the int.
 */
package norrolio.gameconsole.services;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFloatResult implements Parcelable {

    private Result<Float, Integer> mResult = null;

    /**
     * Reads the fields in the order writeToParcel writes them; changing either order would corrupt
     * the values read.
     */
    public ParcelableFloatResult(Parcel in){
        float value = in.readFloat();
        int staus = in.readInt();

        mResult = new Result<Float, Integer>(value, staus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(mResult.getValue());
        out.writeInt(mResult.getStatus());
    }

    /**
     * The proxy uses CREATOR to rebuild a result from a reply parcel.
     */
    public static final Parcelable.Creator<ParcelableFloatResult> CREATOR
            = new Parcelable.Creator<ParcelableFloatResult>() {
        public ParcelableFloatResult createFromParcel(Parcel in) {
            return new ParcelableFloatResult(in);
        }

        public ParcelableFloatResult[] newArray(int size) {
            return new ParcelableFloatResult[size];
        }
    };

}
