package app.ble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The card reader's Bluetooth client against Robolectric's Bluetooth device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleClientTest {

    private static final String MAC = "00:11:22:33:44:55";

    @Test
    public void aSendEndsWithAnErrorWhenTheLinkDropsDuringIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final BleClient client = BleClient.getInstance();
        client.init(app);
        ShadowBluetoothDevice device = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC));
        device.setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(
                new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)));
        final LinkResultListener listener = new LinkResultListener() {
            public void setResult(boolean result) {
            }

            public void setResult(String result, String deviceAddress) {
            }
        };
        Thread connecting = new Thread(() -> {
            try {
                client.connect(MAC, listener);
            } catch (Exception ignored) {
            }
        });
        connecting.start();
        while (connecting.isAlive() && connecting.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        device.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        connecting.join(5000);
        assertTrue(client.isConnected());

        final Exception[] failure = new Exception[1];
        Thread sending = new Thread(() -> {
            try {
                client.transceive(new byte[] {0x00, (byte) 0x84, 0x00, 0x00, 0x08});
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        sending.setDaemon(true);
        sending.start();
        Thread.sleep(200);
        device.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        sending.join(5000);

        assertFalse(sending.isAlive());
        assertNotNull(failure[0]);
    }
}
