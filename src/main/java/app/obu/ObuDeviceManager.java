/*
 * Gives the app one entry point to OBU card readers from three vendor SDKs and picks the SDK at
 * run time from the device address prefix found by a scan. scanDevices must run first, because it
 * sets deviceType and creates the matching vendor handle. Every other method branches on
 * deviceType and calls only that handle. Each vendor status becomes an OperationResult code and
 * message, and vendor model objects are copied into the app's CardInformation2, CardOwner and
 * DeviceInformation2 holders. While deviceType is UNKNOWN, no vendor call runs and the methods
 * return defaults.
 */
package app.obu;

import android.content.Context;

import com.android.recharge.ObuInterface;

import app.obu.model.LoadInitCreditBean;
import app.obu.model.StatusInfo;
import app.etc.command.BleCommander;

import etc.obu.data.CardInfo;
import etc.obu.data.CardOwnerInfo;
import etc.obu.data.ServiceStatus;
import etc.obu.service.Device;
import etc.obu.service.DeviceInformation;
import etc.obu.service.JuliService;

import java.util.ArrayList;
import java.util.List;

public class ObuDeviceManager {

    /**
     * This class sets the field only in scanDevices, together with the handle it selects, and
     * every branch below relies on that pairing.
     */
    public DeviceType deviceType = DeviceType.UNKNOWN;
    /**
     * The context is used to create the vendor handles and to run the scan.
     */
    Context context;

    /**
     * At most one of these handles, the one matching deviceType, is created per scan, and handles
     * from earlier scans are not cleared.
     */
    ObuInterface lannovioInterface;
    JuliService juliService;
    BleCommander wanjiService;

    public ObuDeviceManager(Context context) {
        this.context = context;
    }

    /**
     * Passes connect to the selected vendor and copies back its code and message; WANJI reports
     * these in StatusInfo fields rather than getters.
     */
    public OperationResult connect() {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            ServiceStatus ss = lannovioInterface.connectDevice();
            result.code = ss.getCode();
            result.message = ss.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            // JULI returns a ServiceStatus class from another package, so the type is written
            // fully qualified.
            etc.obu.service.ServiceStatus ss = juliService.connectDevice();
            result.code = ss.getCode();
            result.message = ss.getInfo();
        }

        if (deviceType == DeviceType.WANJI) {
            StatusInfo status = wanjiService.connect();
            result.code = status.status;
            result.message = status.message;
        }

        return result;
    }

    /**
     * Works like connect, except that for WANJI the step is wanjiService.reset().
     */
    public OperationResult disconnect() {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            ServiceStatus ss = lannovioInterface.disconnectDevice();
            result.code = ss.getCode();
            result.message = ss.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            etc.obu.service.ServiceStatus ss = juliService.disconnectDevice();
            result.code = ss.getCode();
            result.message = ss.getInfo();
        }

        if (deviceType == DeviceType.WANJI) {
            StatusInfo status = wanjiService.reset();
            result.code = status.status;
            result.message = status.message;
        }
        return result;
    }

    /**
     * Returns null when deviceType is UNKNOWN or the vendor read fails; a failure is a null object
     * for LANNOVIO and JULI and a nonzero status for WANJI.
     */
    public DeviceInformation2 getDeviceInfo() {
        DeviceInformation2 result = null;

        if (deviceType == DeviceType.LANNOVIO) {
            // LANNOVIO returns its device data in a CardInfo, whose part1 to part6 map in order to
            // name, address, verId, version, battery and serial number.
            CardInfo deviceInfo1 = lannovioInterface.getDeviceInformation();
            if (deviceInfo1 != null) {
                result = new DeviceInformation2();
                result.setDeviceName(deviceInfo1.part1);
                result.setAddress(deviceInfo1.part2);
                result.setVerId(deviceInfo1.part3);
                result.setVersion(deviceInfo1.part4);
                result.setBattery(deviceInfo1.part5);
                result.setSn(deviceInfo1.part6);
            }
        }

        if (deviceType == DeviceType.JULI) {
            DeviceInformation deviceInfo2 = juliService.getDeviceInformation();
            if (deviceInfo2 != null) {
                result = new DeviceInformation2();
                result.setDeviceName(deviceInfo2.getDeviceName());
                result.setAddress(deviceInfo2.getAddress());
                result.setVerId(deviceInfo2.getVerId());
                result.setVersion(deviceInfo2.getVersion());
                result.setBattery(deviceInfo2.getBattery());
                result.setSn(deviceInfo2.getSerialNumber());
            }
        }
        if(deviceType == DeviceType.WANJI) {
            // For WANJI, readCardSerial fills a fresh model object, and its fields are copied only
            // when the status is 0.
            app.obu.model.DeviceInformation2 deviceInfo3 = new app.obu.model.DeviceInformation2();
            StatusInfo status = wanjiService.readCardSerial(deviceInfo3);
            if (status.status == 0) {
                result = new DeviceInformation2();
                result.setDeviceName(deviceInfo3.devName);
                result.setAddress(deviceInfo3.devAddress);
                result.setVerId(deviceInfo3.verId);
                result.setVersion(deviceInfo3.version);
                result.setBattery(deviceInfo3.battery);
                result.setSn(deviceInfo3.sn);
            }
        }
        return result;
    }

    /**
     * Only LANNOVIO gets an initialize call here; for any other type this method does nothing.
     */
    public void initialize() {
        if (deviceType == DeviceType.LANNOVIO) {
            lannovioInterface.initialize();
        }
    }

    /**
     * Releases the LANNOVIO or JULI handle; WANJI has no release step here, and neither deviceType
     * nor the handle fields are reset.
     */
    public void release() {
        if (deviceType == DeviceType.LANNOVIO) {
            lannovioInterface.releaseLocalContext();
        }

        if (deviceType == DeviceType.JULI) {
            juliService.release();
        }
    }

    /*****************************************************/

    public OperationResult scanDevices() {
        // The scan always runs through a fresh JuliService, whatever vendor is chosen later, and
        // passes 2000L as the scan argument while collecting found devices into the list.
        JuliService juli = new JuliService(context);
        List<Device> devices = new ArrayList<Device>();
        etc.obu.service.ServiceStatus ss
                = juli.scanDevices(devices, 2000L, context);
        OperationResult result = new OperationResult();
        result.code = ss.getCode();
        result.message = ss.getInfo();

        // A vendor is chosen only when the scan reports code 0 and finds at least one device;
        // otherwise deviceType keeps its earlier value, which is UNKNOWN on first use.
        if (result.code == 0 && devices.size() > 0) {
            for (int i = 0; i < devices.size(); ++i) {
                String address = devices.get(i).getAddress();
                // Devices with a null or empty address are skipped.
                if (address == null || address.length() == 0)
                    continue;

                // The first address that starts with GV, JL or WanJi decides the type and ends the
                // loop, so ["XY01", "JL22", "GV33"] selects JULI. If no address matches, the
                // result still carries the scan's code 0.
                if (address.startsWith("GV")) {
                    deviceType = DeviceType.LANNOVIO;
                    lannovioInterface = new ObuInterface(context);
                    break;
                } else if (address.startsWith("JL")) {
                    deviceType = DeviceType.JULI;
                    juliService = new JuliService(context);
                    break;
                } else if (address.startsWith("WanJi")) {
                    deviceType = DeviceType.WANJI;
                    wanjiService = app.etc.command.BleCommander.getInstance(context);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the vendor status as a plain int: -1 when no type is selected, the intAuthDev result
     * for LANNOVIO, 0 for JULI without any device call, or the authenticate status for WANJI. Only
     * LANNOVIO uses the three arguments.
     */
    public int authDevice(int verifyType, String verifyKey, String verifyData) {
        int ret = -1;

        if (deviceType == DeviceType.LANNOVIO) {
            ret = lannovioInterface.intAuthDev(verifyType, verifyKey, verifyData);
        }

        if (deviceType == DeviceType.JULI) {
            ret = 0;
        }

        if(deviceType == DeviceType.WANJI) {
            ret = wanjiService.authenticate().status;
        }

        return ret;
    }

    /**
     * Fills the caller's cardInfo only when the vendor status is 0, so after a failure it keeps
     * whatever it held before; for a selected type the result code and message are set either way.
     */
    public OperationResult readCardInfo(CardInformation2 cardInfo) {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            // Each vendor writes into a fresh model CardInformation2, which is then copied field
            // by field, balance included, into the caller's holder.
            app.obu.model.CardInformation2 ci = new app.obu.model.CardInformation2();
            ServiceStatus status = lannovioInterface.getCardInformation(ci);
            if (status.getCode() == 0) {
                cardInfo.setCardId(ci.getCardId());
                cardInfo.setCardType(ci.getCardType());
                cardInfo.setCardVersion(ci.getCardVersion());
                cardInfo.setProvider(ci.getProvider());
                cardInfo.setSignedDate(ci.getSignedDate());
                cardInfo.setExpiredDate(ci.getExpiredDate());
                cardInfo.setVehicleNumber(ci.getVehicleNumber());
                cardInfo.setUserType(ci.getUserType());
                cardInfo.setPlateColor(ci.getPlateColor());
                cardInfo.setVehicleMode(ci.getVehicleMode());
                cardInfo.setBalance(ci.getBalance());
            }
            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            app.obu.model.CardInformation2 ci = new app.obu.model.CardInformation2();
            etc.obu.service.ServiceStatus status = juliService.getCardInformation(ci);
            if (status.getCode() == 0) {
                cardInfo.setCardId(ci.getCardId());
                cardInfo.setCardType(ci.getCardType());
                cardInfo.setCardVersion(ci.getCardVersion());
                cardInfo.setProvider(ci.getProvider());
                cardInfo.setSignedDate(ci.getSignedDate());
                cardInfo.setExpiredDate(ci.getExpiredDate());
                cardInfo.setVehicleNumber(ci.getVehicleNumber());
                cardInfo.setUserType(ci.getUserType());
                cardInfo.setPlateColor(ci.getPlateColor());
                cardInfo.setVehicleMode(ci.getVehicleMode());
                cardInfo.setBalance(ci.getBalance());
            }
            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.WANJI) {
            app.obu.model.CardInformation2 ci = new app.obu.model.CardInformation2();
            StatusInfo status = wanjiService.readCardInfo(ci);
            if (status.status == 0) {
                cardInfo.setCardId(ci.getCardId());
                cardInfo.setCardType(ci.getCardType());
                cardInfo.setCardVersion(ci.getCardVersion());
                cardInfo.setProvider(ci.getProvider());
                cardInfo.setSignedDate(ci.getSignedDate());
                cardInfo.setExpiredDate(ci.getExpiredDate());
                cardInfo.setVehicleNumber(ci.getVehicleNumber());
                cardInfo.setUserType(ci.getUserType());
                cardInfo.setPlateColor(ci.getPlateColor());
                cardInfo.setVehicleMode(ci.getVehicleMode());
                cardInfo.setBalance(ci.getBalance());
            }
            result.code = status.status;
            result.message = status.message;
        }
        return result;
    }

    /**
     * Copies owner fields into cardOwner only on status 0, and the vendors take different inputs.
     * LANNOVIO sends the literal "16" and does not use cardNo, JULI sends cardNo, and WANJI reads
     * card details with no card number.
     */
    public OperationResult readCardOwner(String cardNo, CardOwner cardOwner) {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            CardOwnerInfo coi = new CardOwnerInfo();
            ServiceStatus status = lannovioInterface.readCardOwnerRecord("16", coi);

            if (status.getCode() == 0) {
                cardOwner.setOwnerId(coi.getOwnerId());
                cardOwner.setStaffId(coi.getStaffId());
                cardOwner.setOwnerName(coi.getOwnerName());
                cardOwner.setOwnerLicenseNumber(coi.getLicenseNumber());
                cardOwner.setOwnerLicenseType(coi.getLicenseType());
            }

            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            CardOwnerInfo coi = new CardOwnerInfo();
            etc.obu.service.ServiceStatus status = juliService.readCardOwnerRecord(cardNo, coi);

            if (status.getCode() == 0) {
                cardOwner.setOwnerId(coi.getOwnerId());
                cardOwner.setStaffId(coi.getStaffId());
                cardOwner.setOwnerName(coi.getOwnerName());
                cardOwner.setOwnerLicenseNumber(coi.getLicenseNumber());
                cardOwner.setOwnerLicenseType(coi.getLicenseType());
            }

            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.WANJI) {
            app.obu.model.CardOwner coi = new app.obu.model.CardOwner();
            StatusInfo status = wanjiService.readCardDetails(coi);

            if (status.status == 0) {
                cardOwner.setOwnerId(coi.ownerId);
                cardOwner.setStaffId(coi.staffId);
                cardOwner.setOwnerName(coi.ownerName);
                cardOwner.setOwnerLicenseNumber(coi.ownerLicenseNumber);
                cardOwner.setOwnerLicenseType(coi.ownerLicenseType);
            }

            result.code = status.status;
            result.message = status.message;
        }

        return result;
    }

    /**
     * Starts a credit load and returns the vendor's reply text in result.message and the status in
     * result.code.
     */
    public OperationResult loadCreditMac1(String cardId, int amount,
                                          String terminalId, String tradeNo,
                                          String dateTime, String debit3Length) {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            ServiceStatus status = lannovioInterface.loadCreditGetMac1(cardId, amount, terminalId,
                    tradeNo, dateTime, debit3Length);

            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            // Only JULI takes an issue-key argument, which here is a fixed 32-character hex
            // literal.
            String issueKey = "11223344556677888877665544332211";
            etc.obu.service.ServiceStatus status
                    = juliService.loadCreditGetMac1(issueKey, cardId, amount, terminalId, tradeNo, dateTime,
                    debit3Length);

            if (status.getCode() == 0) {
                // On success, only the text before "&a_MAC=" is kept, so
                // "a_cid=1&a_pt=100&a_MAC=9F" becomes "a_cid=1&a_pt=100"; the reply must contain
                // that marker.
                result.message = status.getInfo().substring(0, status.getInfo().indexOf("&a_MAC="));
            } else {
                result.message = status.getInfo();
            }

            result.code = status.getCode();
        }
        if(deviceType == DeviceType.WANJI) {
            LoadInitCreditBean credit = new LoadInitCreditBean();
            StatusInfo status = wanjiService.doTransaction(cardId, amount, terminalId, tradeNo,
                    dateTime, debit3Length, credit);

            // WANJI returns separate values, so a query-string reply is built from them: the card
            // id without its first four characters, then the credit amount, random, balance, mac1
            // and transaction number. A cardId of "12345678" gives a_cid=5678, and the id needs at
            // least four characters.
            if(status.status == 0) {
                StringBuilder sb = new StringBuilder();
                result.message = sb.append("a_cid=")
                          .append(cardId.substring(4)).append("&a_pt=")
                          .append(credit.getCreditMoney()).append("&a_rnd=")
                          .append(credit.getRandom()).append("&a_cbb=")
                          .append(credit.getBalance()).append("&a_m1=")
                          .append(credit.getMac1()).append("&a_on=")
                          .append(credit.getTranNum()).toString();
            }
            else {
                result.message = status.message;
            }
            result.code = status.status;
        }

        return result;
    }

    /**
     * Sends mac2 to the selected vendor and returns its status; for WANJI the value goes to
     * readCardByNumber.
     */
    public OperationResult writeCreditCard(String mac2) {
        OperationResult result = new OperationResult();

        if (deviceType == DeviceType.LANNOVIO) {
            ServiceStatus status = lannovioInterface.loadCreditWriteCard(mac2);
            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if (deviceType == DeviceType.JULI) {
            etc.obu.service.ServiceStatus status = juliService.loadCreditWriteCard(mac2);
            result.code = status.getCode();
            result.message = status.getInfo();
        }

        if(deviceType == DeviceType.WANJI) {
            StatusInfo status = wanjiService.readCardByNumber(mac2);
            result.code = status.status;
            result.message = status.message;
        }
        return result;
    }

}
