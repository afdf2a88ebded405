/*
 * Groups return reasons under an entity type, action and program; the list is read from the JSON
 * key "reasoncodes", and the group is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR must agree on one layout: three strings, an int flag for whether the
 * list exists, then the size and each reason written as a Serializable. The five-argument
 * constructor and the no-argument one both build groups whose list is null.
 */
package com.miroro.sparkdriver.data.model.reason;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonGroup implements Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value.
     */
    public static final Creator<ReasonGroup> CREATOR = new Creator<ReasonGroup>() {
        @Override
        public ReasonGroup createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String entityType = in.readString();
            String action = in.readString();
            String program = in.readString();
            ArrayList<ReturnReason> list;
            // A zero flag restores a null list, so null and empty lists survive the round trip as
            // different values.
            if (in.readInt() != 0) {
                int size = in.readInt();
                list = new ArrayList<>(size);
                // Counts the size down to zero and reads one reason per step; a size of 2 reads
                // two Serializable entries.
                for (; size != 0; size--) {
                    list.add((ReturnReason) in.readSerializable());
                }
            } else {
                list = null;
            }
            return new ReasonGroup(entityType, action, program, list);
        }

        @Override
        public ReasonGroup[] newArray(int size) {
            return new ReasonGroup[size];
        }
    };

    private final String entityType;

    private final String action;

    private final String program;

    @SerializedName("reasoncodes")
    private List<? extends ReturnReason> returnReasonCodes;


    public ReasonGroup(String entityType, String action, String program, List<? extends ReturnReason> returnReasonCodes) {
        this.entityType = entityType;
        this.action = action;
        this.program = program;
        this.returnReasonCodes = returnReasonCodes;
    }

    public String getAction() {
        return action;
    }


    public String getProgram() {
        return program;
    }

    // Each set bit of the mask replaces the matching argument with null; the list is always left null.
    public ReasonGroup(String entityType, String action, String program, List<? extends ReturnReason> list, int i) {
        int mask = i & 1;
        entityType = mask != 0 ? null : entityType;
        action = (i & 2) != 0 ? null : action;
        program = (i & 4) != 0 ? null : program;
        int mask2 = i & 8;
        this.entityType = entityType;
        this.action = action;
        this.program = program;
        this.returnReasonCodes = null;
    }

    /**
     * Mask 15 sets the three low bits that null the entity type, action and program, and the list
     * is null as well.
     */
    public ReasonGroup() {
        this(null, null, null, null, 15);
    }

    /**
     * An unchecked cast of the stored wildcard list; it returns the same list instance, which may
     * be null.
     */
    public List<ReturnReason> getReturnReasonCodes() {
        return (List<ReturnReason>) returnReasonCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(entityType);
        parcel.writeString(action);
        parcel.writeString(program);
        List<? extends ReturnReason> list = returnReasonCodes;
        // A null list writes only the 0 flag and stops, while an empty list writes flag 1 and size
        // 0.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            parcel.writeSerializable((ReturnReason) it.next());
        }
    }

    public String getEntityType() {
        return entityType;
    }

}
