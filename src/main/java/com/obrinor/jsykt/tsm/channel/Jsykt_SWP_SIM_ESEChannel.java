package com.obrinor.jsykt.tsm.channel;

import android.text.TextUtils;

import com.obrinor.jsykt.utils.ByteUtil;
import com.obrinor.jsykt.utils.DataUtil;
import com.obrinor.jsykt.utils.LogUtil;

import secure.element.api.SeChannel;
import secure.element.api.SeReader;
import secure.element.api.SeService;
import secure.element.api.SeSession;

import java.io.IOException;
import java.util.Arrays;

public class Jsykt_SWP_SIM_ESEChannel implements IChannel {

    private SeService service;
    private SeSession session;

    public Jsykt_SWP_SIM_ESEChannel(SeService serve) {
        this.service = serve;
    }

    /**
     * 空AID
     */
    final static byte[] EMPTY_AID = {};

    /**
     * 获取sd的cplc信息
     */
    final static byte[] APDU_CPLC = {};


    private SeChannel channel;

    private transient String cplc;

    private boolean checkIsCtccAid(byte[] apduCommand) {
        if (apduCommand.length <= 4) {
            return false;
        }
        byte[] cla_ins_p1_p2 = Arrays.copyOfRange(apduCommand, 0, 4);

        byte[] ctccAid = {};
        return Arrays.equals(cla_ins_p1_p2, ctccAid);
    }

    private boolean checkIsSelect(byte[] apduCommand) {
        if (apduCommand.length <= 4) {
            return false;
        }

        byte[] cla_ins_p1_p2 = Arrays.copyOfRange(apduCommand, 0, 4);

        byte[] selectIns = {};
        return Arrays.equals(cla_ins_p1_p2, selectIns);
    }

    @Override
    public void connect() throws Exception {
        LogUtil.i("*************** IChannel connect ****************");

        LogUtil.i("serviceConnected");
        SeReader[] readers = service.getReaders();

        LogUtil.d("readers size = " + readers.length);


        if (readers.length < 1) {
            return;
        }

        for (int i = 0; i < readers.length; i++) {
            SeReader reader = readers[i];
            if (reader.getName().contains("SIM")) {
                if (reader.isSecureElementPresent()) {

                    LogUtil.i("Create Session from reader" + i + "...");

                    try {
                        session = reader.openSession();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.e("error happen while reader.openSession:" + e.getMessage());
                        return;
                    }
                } else {
                    LogUtil.d("SE is not present @ Reader " + i);
                }
            }
        }
    }

    @Override
    public void destory() {
        disconnect();
        if (session != null) {
            session.close();
        }
        session = null;

        service.shutdown();
    }

    @Override
    public void disconnect() {
        if (channel != null) {
            channel.close();
        }
        channel = null;
    }

    @Override
    public String getCplc() throws Exception {
        if (!TextUtils.isEmpty(cplc)) {
            return cplc;
        }

        SeChannel basicChannel = session.openBasicChannel(EMPTY_AID);
        try {
            byte[] response = basicChannel.transmit(APDU_CPLC);

            cplc = ByteUtil.toString(response, 3, response.length - 5);
            return cplc;
        } finally {
            if (basicChannel != null) {
                basicChannel.close();
            }
        }
    }

    @Override
    public boolean isConnect() {
        return session != null && !session.isClosed();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public byte[] transceive(byte[] command) throws Exception {
        byte[] response;
        LogUtil.d("capdu:", DataUtil.Byte.getShowHex(command));
        if (checkIsSelect(command)) {
            if (channel != null) {
                channel.close();
            }

            byte[] aid = Arrays.copyOfRange(command, 5, 5 + command[4]);
            LogUtil.d("", DataUtil.Byte.getHex(aid));
            channel = session.openLogicalChannel(aid);

            LogUtil.d("openLogicalChannel AID:", DataUtil.Byte.getHex(aid));

            response = DataUtil.Byte.hex2byte("");
        } else if (checkIsCtccAid(command)) {
            if (channel != null) {
                channel.close();
            }
            LogUtil.d("openLogicalChannel AID:", DataUtil.Byte.getHex(command));

            channel = session.openLogicalChannel(command);
            response = DataUtil.Byte.hex2byte("");
        } else {
            response = channel.transmit(command);
        }

        LogUtil.d("response:", DataUtil.Byte.getShowHex(response));
        return response;
    }
}
