package app.obu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ETC device manager as EtcSdkHolder builds it (on the application context), with a juli OBU
 * that the juli stand-in reads from juli-obu.properties in the files folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObuDeviceManagerTest {

    private static void writeDevice(Application app) throws IOException {
        FileWriter out = new FileWriter(new File(app.getFilesDir(), "juli-obu.properties"));
        out.write("scan=JL00012345\n"
                + "device.name=JL00012345\ndevice.address=JL00012345\ndevice.sn=SN0001\n"
                + "card.id=32010000000000001234\ncard.type=16\ncard.vehicleNumber=A12345\ncard.balance=1000\n");
        out.close();
    }

    private static void writeObu(File file, String lines) throws IOException {
        FileWriter out = new FileWriter(file);
        out.write(lines);
        out.close();
    }

    @Test
    public void findsTheJuliObuReadsTheCardAndLoadsOntoIt() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        writeDevice(app);
        ObuDeviceManager manager = new ObuDeviceManager(app);

        assertEquals(0, manager.scanDevices().code);
        assertEquals(DeviceType.JULI, manager.deviceType);
        assertEquals(0, manager.connect().code);
        assertEquals("SN0001", manager.getDeviceInfo().getSn());

        CardInformation2 card = new CardInformation2();
        assertEquals(0, manager.readCardInfo(card).code);
        assertEquals("32010000000000001234", card.getCardId());
        assertEquals(1000, card.getBalance());

        OperationResult mac1 = manager.loadCreditMac1(card.getCardId(), 500, "000000000001", "T1",
                "20261213120000", "");
        assertEquals(0, mac1.code);
        assertTrue(mac1.message.startsWith("a_cid=0000000000001234&a_pt=500&"));
        assertFalse(mac1.message.contains("a_MAC="));

        assertEquals(0, manager.writeCreditCard("2026121312000012345678").code);
        manager.readCardInfo(card);
        assertEquals(1500, card.getBalance());
    }

    @Test
    public void aScanWithNoDeviceReportsItAndChoosesNone() {
        ObuDeviceManager manager = new ObuDeviceManager(RuntimeEnvironment.getApplication());

        OperationResult result = manager.scanDevices();

        assertNotEquals(0, result.code);
        assertEquals(DeviceType.UNKNOWN, manager.deviceType);
    }

    @Test
    public void aWanjiLoadIsRefusedWhenTheObuAnswersItsInitialisationWrongly() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        writeObu(new File(app.getFilesDir(), "juli-obu.properties"), "scan=WanJi01\n");
        File obu = new File(app.getFilesDir(), "wanji-obu.txt");
        System.setProperty("stubs.etc.obu", obu.getPath());
        try {
            String select = "82100B00 92000000029000\n82100C00 92000000029000\n";
            writeObu(obu, select);
            ObuDeviceManager manager = new ObuDeviceManager(app);
            assertEquals(0, manager.scanDevices().code);
            assertEquals(DeviceType.WANJI, manager.deviceType);
            assertEquals(0, manager.connect().code);

            // the load's initialisation answered with another command type, then with no status word
            writeObu(obu, select + "82101400 9300000012000013880001000011223344556677889000\n");
            assertEquals(40010, manager.loadCreditMac1("0000000000001234", 500, "000000000001", "123456", "01", "0").code);
            writeObu(obu, select + "82101400 9200000000\n");
            assertEquals(40011, manager.loadCreditMac1("0000000000001234", 500, "000000000001", "123456", "01", "0").code);
        } finally {
            System.clearProperty("stubs.etc.obu");
        }
    }
}
