package com.mivaro.mobile.epa.launcher.loan.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Holds loan product models by key. The same key overwrites the earlier model.
 */
public class MyRepayModel implements Parcelable {
    private HashMap<String, CommonLoanInfoModel> models = new HashMap<>();

    public MyRepayModel(){

    }
    /**
     * An empty or null key always gives null and never reaches the map.
     */
    public CommonLoanInfoModel getModel(String key) {
        if (models == null || TextUtils.isEmpty(key)) return null;
        return models.get(key);
    }
    /**
     * Every model held, in no particular order.
     */
    public java.util.Collection<CommonLoanInfoModel> getModels() {
        return models.values();
    }

    /**
     * An empty or null key is dropped silently. A null model is stored as given.
     */
    public void putModel(String key,CommonLoanInfoModel model) {
        if (models == null || TextUtils.isEmpty(key)) return;
            models.put(key,model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Values are written as Parcelables through writeMap.
        out.writeMap(models);
    }

    public MyRepayModel(Parcel in)
    {
        // The class loader lets readMap rebuild the CommonLoanInfoModel values. It fills the map
        // the field initializer already created.
        in.readMap(models, CommonLoanInfoModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyRepayModel> CREATOR = new Parcelable.Creator<MyRepayModel>()
    {
        @Override
        public MyRepayModel createFromParcel(final Parcel in)
        {
            return new MyRepayModel(in);
        }

        @Override
        public MyRepayModel[] newArray(int size)
        {
            return new MyRepayModel[size];
        }
    };
}
