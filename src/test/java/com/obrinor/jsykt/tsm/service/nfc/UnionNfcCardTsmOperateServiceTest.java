package com.obrinor.jsykt.tsm.service.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.cu.TsmReturnApdu;
import com.obrinor.jsykt.tsm.entity.general.ApduMode;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.utils.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

/**
 * A transit card tapped on the phone (NFC, ISO-DEP), read as the swipe screen hands its intent to
 * the UnionPay card service. The card answers the commands in the order the service sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionNfcCardTsmOperateServiceTest {

    private UnionNfcCardTsmOperateService service;
    private ArrayDeque<byte[]> card;
    private TsmCard read;
    private String failure;

    @Before
    public void tapCard() throws Exception {
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{3 /* ISO-DEP */}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        service = new UnionNfcCardTsmOperateService();
        service.init(RuntimeEnvironment.getApplication(), new Intent());
        service.refreshIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        IsoDep isoDep = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "iChannel"), "isoDep");
        card = new ArrayDeque<>();
        ((ShadowIsoDep) Shadow.extract(isoDep)).setTransceiveResponseQueue(card);
    }

    private void answers(String... replies) {
        for (String reply : replies) {
            card.add(DataUtil.Byte.hex2byte(reply));
        }
    }

    private void readCard() {
        service.readCardInfo(new TsmCallback<TsmCard>() {
            @Override
            public void onTsmOperateSuccess(TsmCard data) {
                read = data;
            }

            @Override
            public void onTsmOperateFail(String code, String msg) {
                failure = code;
            }
        }, "");
    }

    @Test
    public void readsNumberBalanceAndRecords() {
        answers("9F0C1E" + "321000000000000000000000000000000000000000000000000000000000" + "9000",
                "000000000000000000000" + "3104000012345678901" + "20200101" + "20301231" + "9000",
                "000003E8" + "9000",
                "9000",
                "0000000000" + "00000064" + "06" + "000000000000" + "20240315120000" + "9000",
                "0000000000" + "00000000" + "00" + "000000000000" + "00000000000000" + "9000");
        readCard();
        assertNull(failure);
        assertEquals("3104000012345678901", read.getCardNo());
        assertEquals("20301231", read.getValidityDate());
        assertEquals("10.00", read.getBalance());
        assertEquals("YT", read.getSetsmCode());
        // Reading stops at the first empty record.
        assertEquals(1, read.getCardRecords().size());
        assertEquals("1.00", read.getCardRecords().get(0).getAmount());
        assertEquals("20240315120000", read.getCardRecords().get(0).getDateTime());
        assertEquals("06", read.getCardRecords().get(0).getCardType());
    }

    @Test
    public void cardWithoutTheTransitAppFailsWithItsStatus() {
        answers("6A82");
        readCard();
        assertEquals("6A82", failure);
        assertNull(read);
    }

    @Test
    public void failedBalanceReadIsReportedOnlyAsFailure() {
        answers("9F0C1E" + "321000000000000000000000000000000000000000000000000000000000" + "9000",
                "000000000000000000000" + "3104000012345678901" + "20200101" + "20301231" + "9000",
                "6985");
        readCard();
        assertEquals("6985", failure);
        assertNull(read);
    }

    @Test
    public void unreadableRecordIsSkippedAndTheCardStillRead() {
        answers("9F0C1E" + "321000000000000000000000000000000000000000000000000000000000" + "9000",
                "000000000000000000000" + "3104000012345678901" + "20200101" + "20301231" + "9000",
                "000003E8" + "9000",
                "9000",
                "0000000000" + "00000064" + "06" + "000000000000" + "20240315120000" + "9000");
        for (int i = 2; i <= 10; i++) {
            answers("6A83"); // record not found
        }
        readCard();
        assertNull(failure);
        assertEquals(1, read.getCardRecords().size());
    }

    @Test
    public void batchStopsAtFirstUnexpectedStatusAndSkipsFillerReplies() {
        answers("FFFF9000", "01029000", "6985", "9000");
        List<TsmReturnApdu> replies = service.sendApduDatas(Arrays.asList(
                apdu("00A4040000"), apdu("80CA9F7F00"), apdu("80E2000000"), apdu("80F2000000")));
        // FFFF9000 is not kept, 6985 is kept and ends the batch, the fourth command is never sent.
        assertEquals(2, replies.size());
        assertEquals("01029000", replies.get(0).getResponseData());
        assertEquals("6985", replies.get(1).getStatus());
        assertEquals(1, card.size());
    }

    private static ApduMode apdu(String command) {
        ApduMode mode = new ApduMode();
        mode.setApdu(command);
        mode.setExpStatusRegEx("9000");
        return mode;
    }
}
