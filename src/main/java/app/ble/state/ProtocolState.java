package app.ble.state;

import app.obu.model.BlockData;
import app.obu.model.Frame2;
import app.obu.model.Header2;
import app.obu.model.ResponseData;
import app.obu.model.ResponseHeader;
import app.obu.model.SessionData;
import app.obu.model.TransactionInfo;
import app.obu.model.TransactionRecord;

/**
 * All protocol state is static, so one set of buffers and models serves the whole process.
 */
public class ProtocolState {

    public static boolean isReady;
    /**
     * Ten slots of 260 bytes each. readIndex and writeIndex start at 0.
     */
    public static byte[][] buffers = new byte[10][260];
    public static int readIndex;
    public static int writeIndex;
    /**
     * Same 1400-byte size as Frame2.data. bufferLen and bufferOffset start at 0.
     */
    public static byte[] buffer = new byte[1400];
    public static int bufferLen = 0;
    public static int bufferOffset = 0;
    public static char escapeChar = 0;
    public static Frame2 frame = new Frame2();
    public static Header2 header = new Header2();
    public static ResponseData response = new ResponseData();
    public static TransactionRecord fileBuffer = new TransactionRecord();
    public static TransactionInfo info = new TransactionInfo();

    public static ResponseHeader headerInfo = new ResponseHeader();
    public static BlockData block = new BlockData();

    public static SessionData session = new SessionData();

    static {
        // 分配后未被使用的缓冲区
        byte[][] buffers1 = new byte[10][512];
        byte[][] buffers2 = new byte[10][512];
    }
}
