package com.obrinor.jsykt.tsm.channel;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.io.IOException;

public class CardChannel implements IChannel {
    private IsoDep isoDep;

    public CardChannel(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        isoDep = IsoDep.get(tag);
    }


    public static String padding(int width, char alighn) {
        char[] template = new char[width];
        int i = 0;
        while (i < template.length) {
            template[i] = alighn;
            i++;
        }
        return new String(template);
    }
    @Override
    public void connect() throws Exception {
        isoDep.connect();
    }

    @Override
    public void destory() {
        disconnect();
    }

    @Override
    public void disconnect() {
        try {
            isoDep.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCplc() throws Exception {
        return padding(128, '1');
    }

    @Override
    public boolean isConnect() {
        return isoDep != null && isoDep.isConnected();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public byte[] transceive(byte[] command) throws Exception {
        return isoDep.transceive(command);
    }
}
