package etc.obu.data;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import java.io.Serializable;

import common.base.core.data.util.bytes.ByteUtil2;

public class CardOwnerInfo implements Serializable {
    private final static String TAG = "CardOwner";

    private static final long serialVersionUID = 1L;

    private String ownerId = "";
    private String staffId = "";
    private String ownerName = "";
    private String licenseNumber = "";
    private String licenseType = "";

    public String getOwnerId() {
        return ownerId;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getStaffId() {
        return staffId;
    }
    public void logOwner() {
        VoiceUtils.logInfo(TAG, "ownerId = " + ownerId);
        VoiceUtils.logInfo(TAG, "staffId = " + staffId);
        VoiceUtils.logInfo(TAG, "ownerName = " + ownerName);
        VoiceUtils.logInfo(TAG, "ownerLicenseNumber = " + licenseNumber);
        VoiceUtils.logInfo(TAG, "ownerLicenseType = " + licenseType);

    }

    /**
     * Needs at least 110 hex chars ending in 9000; on failure the fields keep their earlier values
     * and the raw response is logged.
     */
    public boolean parseResponse(String string) {

        if(string == null) return false;

        int max = string.length();
        if(max < 110) {
            VoiceUtils.logInfo(TAG, "response=" + string);
            return false;
        }

        String temp = string.substring(max-4, max);
        if(!temp.equals("9000")) {
            VoiceUtils.logInfo(TAG, "response=" + string);
            return false;
        }



        // Two hex chars make one byte, so byte offsets are half the char offsets used below.
        byte[] buffer = ByteUtil2.hexStringToBytes(string);

        this.ownerName = ByteUtil2.bytesToString(buffer, 2, 20);
        this.licenseNumber = ByteUtil2.bytesToString(buffer, 22, 32);

        // Chars 0-2 and 2-4 are bytes 0 and 1, kept as hex text.
        temp = string.substring(0, 2);
        ownerId = temp;
        temp = string.substring(2, 4);
        staffId = temp;

        // Chars 108-110 are byte 54, kept as hex text.
        temp = string.substring(108, 110);
        licenseType = temp;


        return true;
    }
}
