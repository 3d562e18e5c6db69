/*
 * Holds one picture's metadata (id, title, time, URI and latitude/longitude lists) and implements
 * Parcelable so it can travel in an Intent extra, as FullImageActivity.start does. Instances are
 * rebuilt from a Parcel through CREATOR, and id is the only field with a setter.
 */
package zalrovex.studio.portableweatherstation.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PicDetail implements Parcelable {
    private String id;
    private List<Double> lng;
    private String time;
    private String title;
    private String uri;
    private List<Double> lat;

    public PicDetail() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, lng, time, title, uri,
     * lat. Changing one side alone shifts every later field, and because a new list is always
     * allocated, a null list comes back as an empty one.
     */
    protected PicDetail(Parcel in) {
        id = in.readString();
        lng = new ArrayList<>();
        in.readList(lng, Double.class.getClassLoader());
        time = in.readString();
        title = in.readString();
        uri = in.readString();
        lat = new ArrayList<>();
        in.readList(lat, Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeList(lng);
        dest.writeString(time);
        dest.writeString(title);
        dest.writeString(uri);
        dest.writeList(lat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up this static CREATOR to rebuild PicDetail objects and arrays from a
     * Parcel.
     */
    public static final Creator<PicDetail> CREATOR = new Creator<PicDetail>() {
        @Override
        public PicDetail createFromParcel(Parcel in) {
            return new PicDetail(in);
        }

        @Override
        public PicDetail[] newArray(int size) {
            return new PicDetail[size];
        }
    };

    public String getId() {
        return id;
    }

    public List<Double> getLat() {
        return lat;
    }

    public List<Double> getLng() {
        return lng;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public void setId(String id) {
        this.id = id;
    }
}
