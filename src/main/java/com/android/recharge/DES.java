package com.android.recharge;

import util.ByteUtil2;
import text.CommonUtils2;

public class DES
{
  public static String CalcSingleMac(String key, String iv, String data)
  {
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    byte[] ivBytes = ByteUtil2.hexToBytes(iv);
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] macOut = new byte[24];
    int j = dataBytes.length;
    int m = DESJNILib.CalcSingleMac(keyBytes, ivBytes, j, dataBytes, macOut);
    if (m == 0)
      return null;
    return ByteUtil2.bytesToHex(macOut, 0, 8);
  }

  public static String CalcTripleMac(String key, String iv, String data)
  {
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    byte[] ivBytes = ByteUtil2.hexToBytes(iv);
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] macOut = new byte[24];
    int j = dataBytes.length;
	int m = DESJNILib.CalcTripleMac(keyBytes, ivBytes, j, dataBytes, macOut);
    if (m == 0)
      return null;
    return ByteUtil2.bytesToHex(macOut, 0, 8);
  }

  public static String DesDiversify(String key, String factor)
  {
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    byte[] factorBytes = ByteUtil2.hexToBytes(factor);
    int m = keyBytes.length;
    int n = factorBytes.length;
    byte[] output = new byte[128];
    if (n > output.length)
      return null;
    int nn = DESJNILib.DesDiversify(keyBytes, output, m, factorBytes, n);
    if (nn == 0)
      return null;
    return ByteUtil2.bytesToHex(output, 0, n);
  }

  public static String SM3(String data)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    int i = dataBytes.length;
    byte[] digest = new byte[32];
    ByteUtil2.log("SM3 begin");
    ByteUtil2.log("" + data);
    DESJNILib.SM3(dataBytes, i, digest);
    String str = ByteUtil2.bytesToHex(digest, 0, 32);
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("SM3 end");
    return str;
  }

  public static String Sm4Cbc(String key, int mode, String iv, String data)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    byte[] ivBytes = ByteUtil2.hexToBytes(iv);
    int j = dataBytes.length;
    byte[] output = new byte[256];
    if (j > output.length)
      return null;
    ByteUtil2.log("");
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
	DESJNILib.Sm4Cbc(keyBytes, mode, ivBytes, dataBytes, j, output);
    String str = ByteUtil2.bytesToHex(output, 0, j);
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("");
    return str;
  }

  public static String Sm4CbcMacWithPadding(String key, String iv, String data)
  {
    String cipherHex = Sm4CbcWithPadding(key, 1, iv, data, false);
    if (cipherHex == null)
      return null;
    int i = cipherHex.length() - 32;
    String mac = cipherHex.substring(i, i + 8);
    return mac;
  }

  public static String Sm4CbcWithPadding(String key, int mode, String iv, String data, boolean withLength)
  {
    byte[] ivBytes = ByteUtil2.hexToBytes(iv);
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    int j = dataBytes.length;
    byte[] output = new byte[256];
    byte[] padded = new byte[256];
    int limit = mode == 1 ? padded.length - 16 - (withLength ? 1 : 0) : output.length;
    if (j > limit)
      return null;
    ByteUtil2.log("");
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
    String str;
    if (mode == 1)
    {
      ByteUtil2.clearBuffer(padded, 256);
      // optionally prefix the data with its length byte
      if (withLength)
      {
        padded[0] = ((byte)j);
        System.arraycopy(dataBytes, 0, padded, 1, j);
        j++;
      }
      else
      {
        System.arraycopy(dataBytes, 0, padded, 0, j);
      }
      // append 0x80 and round up to the next 16-byte block
      padded[j] = -128;
      int k = j % 16;
      if (k != 0)
        j += 16 - k;
      else
        j += 16;
      ByteUtil2.log("nInputLen=" + j);
      CommonUtils2.appendEncodedAndLog(padded, 0, j, new StringBuilder("szData="));
      DESJNILib.Sm4Cbc(keyBytes, mode, ivBytes, padded, j, output);
      str = ByteUtil2.bytesToHex(output, 0, j);
    }
    else
    {
      DESJNILib.Sm4Cbc(keyBytes, mode, ivBytes, dataBytes, j, output);
      int n;
      if (withLength)
      {
        n = output[0] & 0xFF;
        if (n > j - 1)
          return null;
        str = ByteUtil2.bytesToHex(output, 1, n);
        CommonUtils2.logNumberString("datalen=", n);
      }
      else
      {
        str = ByteUtil2.bytesToHex(output, 0, j);
      }
    }
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("");
    return str;
  }

  public static String Sm4Ecb(String key, int mode, String data)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    int j = dataBytes.length;
    byte[] output = new byte[256];
    if (j > output.length)
      return null;
    ByteUtil2.log("");
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
    DESJNILib.Sm4Ecb(keyBytes, mode, dataBytes, j, output);
    String str = ByteUtil2.bytesToHex(output, 0, j);
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("");
    return str;
  }

  public static String Sm4EcbWithPadding(String key, int mode, String data, boolean withLength)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    int j = dataBytes.length;
    byte[] output = new byte[256];
    byte[] padded = new byte[256];
    int limit = mode == 1 ? padded.length - 16 - (withLength ? 1 : 0) : output.length;
    if (j > limit)
      return null;
    ByteUtil2.log("");
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
    String str;
    if (mode == 1)
    {
      ByteUtil2.clearBuffer(padded, 256);
      // optionally prefix the data with its length byte
      if (withLength)
      {
        padded[0] = ((byte)j);
        System.arraycopy(dataBytes, 0, padded, 1, j);
        j++;
      }
      else
      {
        System.arraycopy(dataBytes, 0, padded, 0, j);
      }
      // append 0x80 and round up to the next 16-byte block
      padded[j] = -128;
      int k = j % 16;
      if (k != 0)
        j += 16 - k;
      else
        j += 16;
      ByteUtil2.log("nInputLen=" + j);
      CommonUtils2.appendEncodedAndLog(padded, 0, j, new StringBuilder("szData="));
      DESJNILib.Sm4Ecb(keyBytes, mode, padded, j, output);
      str = ByteUtil2.bytesToHex(output, 0, j);
    }
    else
    {
      DESJNILib.Sm4Ecb(keyBytes, mode, dataBytes, j, output);
      int n;
      if (withLength)
      {
        n = output[0] & 0xFF;
        if (n > j - 1)
          return null;
        str = ByteUtil2.bytesToHex(output, 1, n);
        CommonUtils2.logNumberString("datalen=", n);
      }
      else
      {
        str = ByteUtil2.bytesToHex(output, 0, j);
      }
    }
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("");
    return str;
  }

  public static String TripleDes(byte operation, byte mode, String data, String key)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    int j = dataBytes.length;
    int k = keyBytes.length;
    byte[] output = new byte[j + 1];
    ByteUtil2.log("TripleDes begin");
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
    int m = DESJNILib.TripleDes(operation, mode, dataBytes, output, j, keyBytes, k);
    if (m == 0)
      return null;
    String str = ByteUtil2.bytesToHex(output, 0, j);
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("TripleDes end");
    return str;
  }

  public static String TripleDesWithPadding(byte operation, byte mode, String data, String key, boolean withLength)
  {
    byte[] dataBytes = ByteUtil2.hexToBytes(data);
    byte[] keyBytes = ByteUtil2.hexToBytes(key);
    int j = dataBytes.length;
    int k = keyBytes.length;
    ByteUtil2.log("TripleDesWithPadding begin:" + operation);
    ByteUtil2.log("" + data);
    ByteUtil2.log("SzKey=<hidden>");
    String str;
    if (operation == 0)
    {
      byte[] padded = new byte[256];
      if (j + (withLength ? 1 : 0) + 8 > padded.length)
        return null;
      ByteUtil2.clearBuffer(padded, 256);
      // optionally prefix the data with its length byte
      if (withLength)
      {
        padded[0] = ((byte)j);
        System.arraycopy(dataBytes, 0, padded, 1, j);
        j++;
      }
      else
      {
        System.arraycopy(dataBytes, 0, padded, 0, j);
      }
      // append 0x80 and round up to the next 8-byte block
      padded[j] = -128;
      int m = j % 8;
      if (m != 0)
        j += 8 - m;
      else
        j += 8;
      dataBytes = new byte[j + 1];
      m = DESJNILib.TripleDes(operation, mode, padded, dataBytes, j, keyBytes, k);
      if (m == 0)
        return null;
      str = ByteUtil2.bytesToHex(dataBytes, 0, j);
    }
    else
    {
      byte[] output = new byte[j + 1];
      int n = DESJNILib.TripleDes(operation, mode, dataBytes, output, j, keyBytes, k);
      if (n == 0)
        return null;
      if (withLength)
      {
        int dataLen = output[0] & 0xFF;
        if (dataLen > j - 1)
          return null;
        str = ByteUtil2.bytesToHex(output, 1, dataLen);
        CommonUtils2.logNumberString("datalen=", dataLen);
      }
      else
      {
        str = ByteUtil2.bytesToHex(output, 0, j);
      }
    }
    ByteUtil2.log("szOut=" + str);
    ByteUtil2.log("TripleDesWithPadding end");
    return str;
  }
}
